/*
 * Gives Gson the full generic type for deserializing a list of selected contact details.
 */
package com.torvirel.meconnect.mechat

import com.google.gson.reflect.TypeToken
import com.torvirel.meconnect.mechat.models.request.createGroup.SelectedContactDetails

class SelectedContactListTypeToken : TypeToken<java.util.ArrayList<SelectedContactDetails>>()
