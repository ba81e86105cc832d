/*
 * An activity that adds nothing to BaseActivity.
 */
package com.torvirel.meconnect.activity.claims.detailclaim;

import com.torvirel.meconnect.base1.BaseActivity;

public class CompanyPaidExpensesActivity extends BaseActivity {
}
