/*
 * Plain holder for four channel strings, filled through setters and read back through getters;
 * ChannelUtils.readChannel returns its channelId, and toString joins all four for logging.
 */
package com.zennerel.extension.common.models;

/**
 * 渠道信息
 */
public class ChannelInfo {
    /**
     * All four fields start as null and nothing here checks them, so each getter returns null
     * until its setter runs.
     */
    private String channelId;
    private String u8OldChannel;
    private String encryptionChannel;
    private String decryptionChannelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getU8OldChannel() {
        return u8OldChannel;
    }

    public void setU8OldChannel(String u8OldChannel) {
        this.u8OldChannel = u8OldChannel;
    }

    public String getEncryptionChannel() {
        return encryptionChannel;
    }

    public void setEncryptionChannel(String encryptionChannel) {
        this.encryptionChannel = encryptionChannel;
    }

    public String getDecryptionChannelId() {
        return decryptionChannelId;
    }

    public void setDecryptionChannelId(String decryptionChannelId) {
        this.decryptionChannelId = decryptionChannelId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so an unset field prints as channelId='null'.
        return "ChannelInfo{channelId='" + channelId + "', u8OldChannel='" + u8OldChannel
                + "', encryptionChannel='" + encryptionChannel + "', decryptionChannelId='" + decryptionChannelId + "'}";
    }
}
