/*
 * Plain holder for one video: every field is public, but only the three counters and the two click
 * flags have setters, since those are what the app changes after loading.
 */
package com.torvirel.meconnect.metube.model;

/**
 * A video of the MeTube service, as its JSON list gives it. download and share are "X" when the
 * video may be downloaded or shared; likeClicked and dislikeClicked are set on the device only.
 */
public class HomeScreenRecyclerModel {

    public int id;
    public String title;
    public String shortDescription;
    public String category;
    public String categoryIcon;
    public String imageURL;
    public String videoURL;
    public String downloadURL;
    public String videoTime;
    public String download;
    public String share;
    /**
     * Each counter starts at 0, so an item built without a value for it reads 0 instead of null;
     * the setters accept null all the same.
     */
    public Integer views = 0;
    public Integer likes = 0;
    public Integer desLikes = 0;
    /**
     * Both flags start false and are not part of what the service sends; each item carries its own
     * like and dislike state.
     */
    public boolean likeClicked;
    public boolean dislikeClicked;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getDownload() {
        return download;
    }

    public String getShare() {
        return share;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getDesLikes() {
        return desLikes;
    }

    public void setDesLikes(Integer desLikes) {
        this.desLikes = desLikes;
    }

    public void setLikeClicked(boolean likeClicked) {
        this.likeClicked = likeClicked;
    }

    public void setDislikeClicked(boolean dislikeClicked) {
        this.dislikeClicked = dislikeClicked;
    }
}
