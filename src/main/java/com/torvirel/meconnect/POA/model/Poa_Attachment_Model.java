package com.torvirel.meconnect.POA.model;

/**
 * One attachment of a POA request as the detail tab lists it: its file name and its path on the
 * server, from which the file is fetched.
 */
public class Poa_Attachment_Model {

    public String fileName, filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
