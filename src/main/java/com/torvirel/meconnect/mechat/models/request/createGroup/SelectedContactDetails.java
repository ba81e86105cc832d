/*
 * Holds one member's values in public fields, set through a single constructor, and moves them
 * between screens as a Parcelable. writeToParcel writes the thirteen fields in declaration order,
 * and CREATOR reads them back in that same order through the constructor, so the two must change
 * together. GroupChatCreateActivity builds these objects from the selected contacts and sends them
 * with Gson.
 */
package com.torvirel.meconnect.mechat.models.request.createGroup;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvirel.meconnect.mechat.models.response.conatctlist.UserPrefrencesRespObject;

/**
 * A group member as the group requests send it and the member list returns it: a contact with its
 * web-login flag, selection, picture and admin flag (1 for an admin). Gson reads and writes the
 * fields by these names.
 */
public class SelectedContactDetails implements Parcelable {

    public String _id;
    /**
     * An int flag rather than a boolean; GroupChatCreateActivity sends 0.
     */
    public int isWebLogin;
    public String userId;
    public String password;
    public String userName;
    public String createdAt;
    public String socketId;
    /**
     * Stored as an int, and isOnline() returns it unchanged.
     */
    public int isOnline;
    public String lastSeen;
    public UserPrefrencesRespObject userPrefrences;
    /**
     * Kept as a boolean here but parcelled as 1 or 0.
     */
    public boolean selected;
    public String profileImg;
    public int isAdmin;

    public SelectedContactDetails(String _id, int isWebLogin, String userId, String password, String userName,
                                  String createdAt, String socketId, int isOnline, String lastSeen,
                                  UserPrefrencesRespObject userPrefrences, boolean selected, String profileImg, int isAdmin) {
        this._id = _id;
        this.isWebLogin = isWebLogin;
        this.userId = userId;
        this.password = password;
        this.userName = userName;
        this.createdAt = createdAt;
        this.socketId = socketId;
        this.isOnline = isOnline;
        this.lastSeen = lastSeen;
        this.userPrefrences = userPrefrences;
        this.selected = selected;
        this.profileImg = profileImg;
        this.isAdmin = isAdmin;
    }

    public String get_id() {
        return _id;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getSocketId() {
        return socketId;
    }

    public int isOnline() {
        return isOnline;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public UserPrefrencesRespObject getUserPrefrences() {
        return userPrefrences;
    }

    public int isAdmin() {
        return isAdmin;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(_id);
        parcel.writeInt(isWebLogin);
        parcel.writeString(userId);
        parcel.writeString(password);
        parcel.writeString(userName);
        parcel.writeString(createdAt);
        parcel.writeString(socketId);
        parcel.writeInt(isOnline);
        parcel.writeString(lastSeen);
        // Writes the nested preferences object, or a null marker, using the same flags.
        parcel.writeParcelable(userPrefrences, flags);
        // The flag is written as an int, 1 or 0; createFromParcel reads any non-zero value back as
        // true.
        parcel.writeInt(selected ? 1 : 0);
        parcel.writeString(profileImg);
        parcel.writeInt(isAdmin);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<SelectedContactDetails> CREATOR = new Creator<SelectedContactDetails>() {
        @Override
        public SelectedContactDetails createFromParcel(Parcel parcel) {
            // The reads follow writeToParcel exactly, a string then an int and so on. A single
            // read out of order shifts every later field.
            return new SelectedContactDetails(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
                    parcel.readParcelable(UserPrefrencesRespObject.class.getClassLoader()), parcel.readInt() != 0,
                    parcel.readString(), parcel.readInt());
        }

        @Override
        public SelectedContactDetails[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new SelectedContactDetails[size];
        }
    };
}
