package com.sh.ott.video.monitor.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Video {
    private Video() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class PlayLog extends GeneratedMessageLite<PlayLog, PlayLog.Builder> implements PlayLogOrBuilder {
        public static final int CREATE_TIME_FIELD_NUMBER = 1;
        private long createTime_;

        public static final int SUBMIT_TIME_FIELD_NUMBER = 2;
        private long submitTime_;

        public static final int SDK_VER_FIELD_NUMBER = 3;
        private String sdkVer_;

        public static final int PLATFORM_FIELD_NUMBER = 4;
        private int platform_;

        public static final int APP_ID_FIELD_NUMBER = 15;
        private String appId_;

        public static final int APP_VER_FIELD_NUMBER = 16;
        private String appVer_;

        public static final int APP_CHANNEL_FIELD_NUMBER = 17;
        private String appChannel_;

        public static final int USER_ID_FIELD_NUMBER = 18;
        private String userId_;

        public static final int USER_PASSPORT_FIELD_NUMBER = 19;
        private String userPassport_;

        public static final int NETWORK_FIELD_NUMBER = 20;
        private int network_;

        public static final int KEY_FIELD_NUMBER = 23;
        private String key_;

        public static final int DNSCACHE_IP_FIELD_NUMBER = 24;
        private String dnscacheIp_;

        public static final int CLIENT_IP_FIELD_NUMBER = 25;
        private String clientIp_;

        public static final int VID_FIELD_NUMBER = 26;
        private long vid_;

        public static final int V_RATE_FIELD_NUMBER = 27;
        private int vRate_;

        public static final int V_DURATION_FIELD_NUMBER = 28;
        private long vDuration_;

        public static final int V_CODE_FIELD_NUMBER = 29;
        private int vCode_;

        public static final int V_FORMAT_FIELD_NUMBER = 30;
        private int vFormat_;

        public static final int V_TYPE_FIELD_NUMBER = 31;
        private int vType_;

        public static final int PLAY_ID_FIELD_NUMBER = 32;
        private String playId_;

        public static final int PLAY_TYPE_FIELD_NUMBER = 33;
        private int playType_;

        public static final int PLAY_P2P_FIELD_NUMBER = 34;
        private int playP2P_;

        public static final int PLAY_FF_DURATION_FIELD_NUMBER = 35;
        private long playFfDuration_;

        public static final int HTTP_FIELD_NUMBER = 36;
        private Internal.ProtobufList<HTTP> http_;

        public static final int V_SITE_FIELD_NUMBER = 37;
        private long vSite_;

        public static final int DECODE_TYPE_FIELD_NUMBER = 38;
        private int decodeType_;

        public static final int MEMO_FIELD_NUMBER = 39;
        private String memo_;

        public static final int PLAYER_EVENT_FIELD_NUMBER = 50;
        private String playerEvent_;

        public static final int SERVER_CIP_FIELD_NUMBER = 51;
        private String serverCip_;

        public static final int CATON_COUNT_FIELD_NUMBER = 52;
        private int catonCount_;

        public static final int CATON_AVG_FIELD_NUMBER = 53;
        private int catonAvg_;

        public static final int MODEL_FIELD_NUMBER = 71;
        private String model_;

        private PlayLog() {
            sdkVer_ = "";
            appId_ = "";
            appVer_ = "";
            appChannel_ = "";
            userId_ = "";
            userPassport_ = "";
            key_ = "";
            dnscacheIp_ = "";
            clientIp_ = "";
            playId_ = "";
            http_ = emptyProtobufList();
            memo_ = "";
            model_ = "";
            playerEvent_ = "";
            serverCip_ = "";
        }

        @Override
        public long getCreateTime() {
            return createTime_;
        }

        private void setCreateTime(long value) {
            createTime_ = value;
        }

        private void clearCreateTime() {
            createTime_ = 0L;
        }

        @Override
        public long getSubmitTime() {
            return submitTime_;
        }

        private void setSubmitTime(long value) {
            submitTime_ = value;
        }

        private void clearSubmitTime() {
            submitTime_ = 0L;
        }

        @Override
        public String getSdkVer() {
            return sdkVer_;
        }

        @Override
        public ByteString getSdkVerBytes() {
            return ByteString.copyFromUtf8(sdkVer_);
        }

        private void setSdkVer(
                String value) {
            value.getClass();

            sdkVer_ = value;
        }

        private void setSdkVerBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            sdkVer_ = value.toStringUtf8();
        }

        private void clearSdkVer() {

            sdkVer_ = getDefaultInstance().getSdkVer();
        }

        @Override
        public int getPlatform() {
            return platform_;
        }

        private void setPlatform(int value) {

            platform_ = value;
        }

        private void clearPlatform() {

            platform_ = 0;
        }

        @Override
        public String getAppId() {
            return appId_;
        }

        @Override
        public ByteString getAppIdBytes() {
            return ByteString.copyFromUtf8(appId_);
        }

        private void setAppId(
                String value) {
            value.getClass();

            appId_ = value;
        }

        private void setAppIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appId_ = value.toStringUtf8();
        }

        private void clearAppId() {

            appId_ = getDefaultInstance().getAppId();
        }

        @Override
        public String getAppVer() {
            return appVer_;
        }

        @Override
        public ByteString getAppVerBytes() {
            return ByteString.copyFromUtf8(appVer_);
        }

        private void setAppVer(
                String value) {
            value.getClass();

            appVer_ = value;
        }

        private void setAppVerBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appVer_ = value.toStringUtf8();
        }

        private void clearAppVer() {

            appVer_ = getDefaultInstance().getAppVer();
        }

        @Override
        public String getAppChannel() {
            return appChannel_;
        }

        @Override
        public ByteString getAppChannelBytes() {
            return ByteString.copyFromUtf8(appChannel_);
        }

        private void setAppChannel(
                String value) {
            value.getClass();

            appChannel_ = value;
        }

        private void setAppChannelBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appChannel_ = value.toStringUtf8();
        }

        private void clearAppChannel() {

            appChannel_ = getDefaultInstance().getAppChannel();
        }

        @Override
        public String getUserId() {
            return userId_;
        }

        @Override
        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(userId_);
        }

        private void setUserId(
                String value) {
            value.getClass();

            userId_ = value;
        }

        private void setUserIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            userId_ = value.toStringUtf8();
        }

        private void clearUserId() {

            userId_ = getDefaultInstance().getUserId();
        }

        @Override
        public String getUserPassport() {
            return userPassport_;
        }

        @Override
        public ByteString getUserPassportBytes() {
            return ByteString.copyFromUtf8(userPassport_);
        }

        private void setUserPassport(
                String value) {
            value.getClass();

            userPassport_ = value;
        }

        private void setUserPassportBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            userPassport_ = value.toStringUtf8();
        }

        private void clearUserPassport() {

            userPassport_ = getDefaultInstance().getUserPassport();
        }

        @Override
        public int getNetwork() {
            return network_;
        }

        private void setNetwork(int value) {
            network_ = value;
        }

        private void clearNetwork() {

            network_ = 0;
        }

        @Override
        public String getKey() {
            return key_;
        }

        @Override
        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(key_);
        }

        private void setKey(
                String value) {
            value.getClass();

            key_ = value;
        }

        private void setKeyBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            key_ = value.toStringUtf8();
        }

        private void clearKey() {

            key_ = getDefaultInstance().getKey();
        }

        @Override
        public String getDnscacheIp() {
            return dnscacheIp_;
        }

        @Override
        public ByteString getDnscacheIpBytes() {
            return ByteString.copyFromUtf8(dnscacheIp_);
        }

        private void setDnscacheIp(
                String value) {
            value.getClass();

            dnscacheIp_ = value;
        }

        private void setDnscacheIpBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            dnscacheIp_ = value.toStringUtf8();
        }

        private void clearDnscacheIp() {

            dnscacheIp_ = getDefaultInstance().getDnscacheIp();
        }

        @Override
        public String getClientIp() {
            return clientIp_;
        }

        @Override
        public ByteString getClientIpBytes() {
            return ByteString.copyFromUtf8(clientIp_);
        }

        private void setClientIp(
                String value) {
            value.getClass();

            clientIp_ = value;
        }

        private void setClientIpBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            clientIp_ = value.toStringUtf8();
        }

        private void clearClientIp() {

            clientIp_ = getDefaultInstance().getClientIp();
        }

        @Override
        public long getVid() {
            return vid_;
        }

        private void setVid(long value) {

            vid_ = value;
        }

        private void clearVid() {

            vid_ = 0L;
        }

        @Override
        public int getVRate() {
            return vRate_;
        }

        private void setVRate(int value) {

            vRate_ = value;
        }

        private void clearVRate() {

            vRate_ = 0;
        }

        @Override
        public long getVDuration() {
            return vDuration_;
        }

        private void setVDuration(long value) {

            vDuration_ = value;
        }

        private void clearVDuration() {

            vDuration_ = 0L;
        }

        @Override
        public int getVCode() {
            return vCode_;
        }

        private void setVCode(int value) {

            vCode_ = value;
        }

        private void clearVCode() {

            vCode_ = 0;
        }

        @Override
        public int getVFormat() {
            return vFormat_;
        }

        private void setVFormat(int value) {

            vFormat_ = value;
        }

        private void clearVFormat() {

            vFormat_ = 0;
        }

        @Override
        public int getVType() {
            return vType_;
        }

        private void setVType(int value) {

            vType_ = value;
        }

        private void clearVType() {

            vType_ = 0;
        }

        @Override
        public String getPlayId() {
            return playId_;
        }

        @Override
        public ByteString getPlayIdBytes() {
            return ByteString.copyFromUtf8(playId_);
        }

        private void setPlayId(
                String value) {
            value.getClass();

            playId_ = value;
        }

        private void setPlayIdBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            playId_ = value.toStringUtf8();
        }

        private void clearPlayId() {

            playId_ = getDefaultInstance().getPlayId();
        }

        @Override
        public int getPlayType() {
            return playType_;
        }

        private void setPlayType(int value) {

            playType_ = value;
        }

        private void clearPlayType() {

            playType_ = 0;
        }

        @Override
        public int getPlayP2P() {
            return playP2P_;
        }

        private void setPlayP2P(int value) {

            playP2P_ = value;
        }

        private void clearPlayP2P() {

            playP2P_ = 0;
        }

        @Override
        public long getPlayFfDuration() {
            return playFfDuration_;
        }

        private void setPlayFfDuration(long value) {

            playFfDuration_ = value;
        }

        private void clearPlayFfDuration() {

            playFfDuration_ = 0L;
        }

        @Override
        public List<HTTP> getHttpList() {
            return http_;
        }

        public List<? extends HTTPOrBuilder>
        getHttpOrBuilderList() {
            return http_;
        }

        @Override
        public int getHttpCount() {
            return http_.size();
        }

        @Override
        public HTTP getHttp(int index) {
            return http_.get(index);
        }

        public HTTPOrBuilder getHttpOrBuilder(
                int index) {
            return http_.get(index);
        }

        // Replaces an immutable list with a mutable copy before any change.
        private void ensureHttpIsMutable() {
            Internal.ProtobufList<HTTP> tmp = http_;
            if (!tmp.isModifiable()) {
                http_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setHttp(
                int index, HTTP value) {
            value.getClass();
            ensureHttpIsMutable();
            http_.set(index, value);
        }

        private void addHttp(HTTP value) {
            value.getClass();
            ensureHttpIsMutable();
            http_.add(value);
        }

        private void addHttp(
                int index, HTTP value) {
            value.getClass();
            ensureHttpIsMutable();
            http_.add(index, value);
        }

        private void addAllHttp(
                Iterable<? extends HTTP> values) {
            ensureHttpIsMutable();
            AbstractMessageLite
                    .addAll(values, http_);
        }

        private void clearHttp() {
            http_ = emptyProtobufList();
        }

        private void removeHttp(int index) {
            ensureHttpIsMutable();
            http_.remove(index);
        }

        @Override
        public long getVSite() {
            return vSite_;
        }

        private void setVSite(long value) {

            vSite_ = value;
        }

        private void clearVSite() {

            vSite_ = 0L;
        }

        @Override
        public int getDecodeType() {
            return decodeType_;
        }

        private void setDecodeType(int value) {

            decodeType_ = value;
        }

        private void clearDecodeType() {

            decodeType_ = 0;
        }

        @Override
        public String getMemo() {
            return memo_;
        }

        @Override
        public ByteString getMemoBytes() {
            return ByteString.copyFromUtf8(memo_);
        }

        private void setMemo(
                String value) {
            value.getClass();

            memo_ = value;
        }

        private void setMemoBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            memo_ = value.toStringUtf8();
        }

        private void clearMemo() {

            memo_ = getDefaultInstance().getMemo();
        }

        @Override
        public String getPlayerEvent() {
            return playerEvent_;
        }

        @Override
        public ByteString getPlayerEventBytes() {
            return ByteString.copyFromUtf8(playerEvent_);
        }

        private void setPlayerEvent(
                String value) {
            value.getClass();

            playerEvent_ = value;
        }

        private void setPlayerEventBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            playerEvent_ = value.toStringUtf8();
        }

        private void clearPlayerEvent() {

            playerEvent_ = getDefaultInstance().getPlayerEvent();
        }

        @Override
        public String getServerCip() {
            return serverCip_;
        }

        @Override
        public ByteString getServerCipBytes() {
            return ByteString.copyFromUtf8(serverCip_);
        }

        private void setServerCip(
                String value) {
            value.getClass();

            serverCip_ = value;
        }

        private void setServerCipBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            serverCip_ = value.toStringUtf8();
        }

        private void clearServerCip() {

            serverCip_ = getDefaultInstance().getServerCip();
        }

        @Override
        public int getCatonCount() {
            return catonCount_;
        }

        private void setCatonCount(int value) {

            catonCount_ = value;
        }

        private void clearCatonCount() {

            catonCount_ = 0;
        }

        @Override
        public int getCatonAvg() {
            return catonAvg_;
        }

        private void setCatonAvg(int value) {

            catonAvg_ = value;
        }

        private void clearCatonAvg() {

            catonAvg_ = 0;
        }

        @Override
        public String getModel() {
            return model_;
        }

        @Override
        public ByteString getModelBytes() {
            return ByteString.copyFromUtf8(model_);
        }

        private void setModel(
                String value) {
            value.getClass();

            model_ = value;
        }

        private void setModelBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            model_ = value.toStringUtf8();
        }

        private void clearModel() {

            model_ = getDefaultInstance().getModel();
        }

        public static PlayLog parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static PlayLog parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PlayLog parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static PlayLog parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PlayLog parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PlayLog parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PlayLog parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static PlayLog parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PlayLog parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PlayLog parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PlayLog parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static PlayLog parseFrom(
                ByteBuffer buffer,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(PlayLog prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PlayLog, Builder> implements
                PlayLogOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public long getCreateTime() {
                return instance.getCreateTime();
            }

            public Builder setCreateTime(long value) {
                copyOnWrite();
                instance.setCreateTime(value);
                return this;
            }

            public Builder clearCreateTime() {
                copyOnWrite();
                instance.clearCreateTime();
                return this;
            }

            @Override
            public long getSubmitTime() {
                return instance.getSubmitTime();
            }

            public Builder setSubmitTime(long value) {
                copyOnWrite();
                instance.setSubmitTime(value);
                return this;
            }

            public Builder clearSubmitTime() {
                copyOnWrite();
                instance.clearSubmitTime();
                return this;
            }

            @Override
            public String getSdkVer() {
                return instance.getSdkVer();
            }

            @Override
            public ByteString getSdkVerBytes() {
                return instance.getSdkVerBytes();
            }

            public Builder setSdkVer(
                    String value) {
                copyOnWrite();
                instance.setSdkVer(value);
                return this;
            }

            public Builder clearSdkVer() {
                copyOnWrite();
                instance.clearSdkVer();
                return this;
            }

            public Builder setSdkVerBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSdkVerBytes(value);
                return this;
            }

            @Override
            public int getPlatform() {
                return instance.getPlatform();
            }

            public Builder setPlatform(int value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            @Override
            public String getAppId() {
                return instance.getAppId();
            }

            @Override
            public ByteString getAppIdBytes() {
                return instance.getAppIdBytes();
            }

            public Builder setAppId(
                    String value) {
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }

            public Builder setAppIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppIdBytes(value);
                return this;
            }

            @Override
            public String getAppVer() {
                return instance.getAppVer();
            }

            @Override
            public ByteString getAppVerBytes() {
                return instance.getAppVerBytes();
            }

            public Builder setAppVer(
                    String value) {
                copyOnWrite();
                instance.setAppVer(value);
                return this;
            }

            public Builder
            clearAppVer() {
                copyOnWrite();
                instance.clearAppVer();
                return this;
            }

            public Builder setAppVerBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppVerBytes(value);
                return this;
            }

            @Override
            public String getAppChannel() {
                return instance.getAppChannel();
            }

            @Override
            public ByteString getAppChannelBytes() {
                return instance.getAppChannelBytes();
            }

            public Builder setAppChannel(
                    String value) {
                copyOnWrite();
                instance.setAppChannel(value);
                return this;
            }

            public Builder
            clearAppChannel() {
                copyOnWrite();
                instance.clearAppChannel();
                return this;
            }

            public Builder setAppChannelBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppChannelBytes(value);
                return this;
            }

            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            @Override
            public ByteString getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            public Builder setUserId(
                    String value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            public Builder
            clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            public Builder setUserIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUserIdBytes(value);
                return this;
            }

            @Override
            public String getUserPassport() {
                return instance.getUserPassport();
            }

            @Override
            public ByteString getUserPassportBytes() {
                return instance.getUserPassportBytes();
            }

            public Builder setUserPassport(
                    String value) {
                copyOnWrite();
                instance.setUserPassport(value);
                return this;
            }

            public Builder
            clearUserPassport() {
                copyOnWrite();
                instance.clearUserPassport();
                return this;
            }

            public Builder setUserPassportBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUserPassportBytes(value);
                return this;
            }

            @Override
            public int getNetwork() {
                return instance.getNetwork();
            }

            public Builder setNetwork(int value) {
                copyOnWrite();
                instance.setNetwork(value);
                return this;
            }

            public Builder clearNetwork() {
                copyOnWrite();
                instance.clearNetwork();
                return this;
            }

            @Override
            public String getKey() {
                return instance.getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return instance.getKeyBytes();
            }

            public Builder setKey(
                    String value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            public Builder
            clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }

            public Builder setKeyBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setKeyBytes(value);
                return this;
            }

            @Override
            public String getDnscacheIp() {
                return instance.getDnscacheIp();
            }

            @Override
            public ByteString getDnscacheIpBytes() {
                return instance.getDnscacheIpBytes();
            }

            public Builder setDnscacheIp(
                    String value) {
                copyOnWrite();
                instance.setDnscacheIp(value);
                return this;
            }

            public Builder
            clearDnscacheIp() {
                copyOnWrite();
                instance.clearDnscacheIp();
                return this;
            }

            public Builder setDnscacheIpBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDnscacheIpBytes(value);
                return this;
            }

            @Override
            public String getClientIp() {
                return instance.getClientIp();
            }

            @Override
            public ByteString getClientIpBytes() {
                return instance.getClientIpBytes();
            }

            public Builder setClientIp(
                    String value) {
                copyOnWrite();
                instance.setClientIp(value);
                return this;
            }

            public Builder
            clearClientIp() {
                copyOnWrite();
                instance.clearClientIp();
                return this;
            }

            public Builder setClientIpBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setClientIpBytes(value);
                return this;
            }

            @Override
            public long getVid() {
                return instance.getVid();
            }

            public Builder setVid(long value) {
                copyOnWrite();
                instance.setVid(value);
                return this;
            }

            public Builder
            clearVid() {
                copyOnWrite();
                instance.clearVid();
                return this;
            }

            @Override
            public int getVRate() {
                return instance.getVRate();
            }

            public Builder setVRate(int value) {
                copyOnWrite();
                instance.setVRate(value);
                return this;
            }

            public Builder clearVRate() {
                copyOnWrite();
                instance.clearVRate();
                return this;
            }

            @Override
            public long getVDuration() {
                return instance.getVDuration();
            }

            public Builder setVDuration(long value) {
                copyOnWrite();
                instance.setVDuration(value);
                return this;
            }

            public Builder clearVDuration() {
                copyOnWrite();
                instance.clearVDuration();
                return this;
            }

            @Override
            public int getVCode() {
                return instance.getVCode();
            }

            public Builder setVCode(int value) {
                copyOnWrite();
                instance.setVCode(value);
                return this;
            }

            public Builder clearVCode() {
                copyOnWrite();
                instance.clearVCode();
                return this;
            }

            @Override
            public int getVFormat() {
                return instance.getVFormat();
            }

            public Builder setVFormat(int value) {
                copyOnWrite();
                instance.setVFormat(value);
                return this;
            }

            public Builder clearVFormat() {
                copyOnWrite();
                instance.clearVFormat();
                return this;
            }

            @Override
            public int getVType() {
                return instance.getVType();
            }

            public Builder setVType(int value) {
                copyOnWrite();
                instance.setVType(value);
                return this;
            }

            public Builder clearVType() {
                copyOnWrite();
                instance.clearVType();
                return this;
            }

            @Override
            public String getPlayId() {
                return instance.getPlayId();
            }

            @Override
            public ByteString getPlayIdBytes() {
                return instance.getPlayIdBytes();
            }

            public Builder setPlayId(
                    String value) {
                copyOnWrite();
                instance.setPlayId(value);
                return this;
            }

            public Builder
            clearPlayId() {
                copyOnWrite();
                instance.clearPlayId();
                return this;
            }

            public Builder setPlayIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPlayIdBytes(value);
                return this;
            }

            @Override
            public int getPlayType() {
                return instance.getPlayType();
            }

            public Builder setPlayType(int value) {
                copyOnWrite();
                instance.setPlayType(value);
                return this;
            }

            public Builder clearPlayType() {
                copyOnWrite();
                instance.clearPlayType();
                return this;
            }

            @Override
            public int getPlayP2P() {
                return instance.getPlayP2P();
            }

            public Builder setPlayP2P(int value) {
                copyOnWrite();
                instance.setPlayP2P(value);
                return this;
            }

            public Builder clearPlayP2P() {
                copyOnWrite();
                instance.clearPlayP2P();
                return this;
            }

            @Override
            public long getPlayFfDuration() {
                return instance.getPlayFfDuration();
            }

            public Builder setPlayFfDuration(long value) {
                copyOnWrite();
                instance.setPlayFfDuration(value);
                return this;
            }

            public Builder
            clearPlayFfDuration() {
                copyOnWrite();
                instance.clearPlayFfDuration();
                return this;
            }

            @Override
            public List<HTTP> getHttpList() {
                return Collections.unmodifiableList(
                        instance.getHttpList());
            }

            @Override
            public int getHttpCount() {
                return instance.getHttpCount();
            }

            @Override
            public HTTP getHttp(int index) {
                return instance.getHttp(index);
            }

            public Builder setHttp(
                    int index, HTTP value) {
                copyOnWrite();
                instance.setHttp(index, value);
                return this;
            }

            public Builder setHttp(
                    int index, HTTP.Builder builderForValue) {
                copyOnWrite();
                instance.setHttp(index, builderForValue.build());
                return this;
            }

            public Builder addHttp(HTTP value) {
                copyOnWrite();
                instance.addHttp(value);
                return this;
            }

            public Builder addHttp(
                    int index, HTTP value) {
                copyOnWrite();
                instance.addHttp(index, value);
                return this;
            }

            public Builder addHttp(
                    HTTP.Builder builderForValue) {
                copyOnWrite();
                instance.addHttp(builderForValue.build());
                return this;
            }

            public Builder addHttp(
                    int index, HTTP.Builder builderForValue) {
                copyOnWrite();
                instance.addHttp(index, builderForValue.build());
                return this;
            }

            public Builder addAllHttp(
                    Iterable<? extends HTTP> values) {
                copyOnWrite();
                instance.addAllHttp(values);
                return this;
            }

            public Builder
            clearHttp() {
                copyOnWrite();
                instance.clearHttp();
                return this;
            }

            public Builder removeHttp(int index) {
                copyOnWrite();
                instance.removeHttp(index);
                return this;
            }

            @Override
            public long getVSite() {
                return instance.getVSite();
            }

            public Builder setVSite(long value) {
                copyOnWrite();
                instance.setVSite(value);
                return this;
            }

            public Builder clearVSite() {
                copyOnWrite();
                instance.clearVSite();
                return this;
            }

            @Override
            public int getDecodeType() {
                return instance.getDecodeType();
            }

            public Builder setDecodeType(int value) {
                copyOnWrite();
                instance.setDecodeType(value);
                return this;
            }

            public Builder clearDecodeType() {
                copyOnWrite();
                instance.clearDecodeType();
                return this;
            }

            @Override
            public String getMemo() {
                return instance.getMemo();
            }

            @Override
            public ByteString getMemoBytes() {
                return instance.getMemoBytes();
            }

            public Builder setMemo(
                    String value) {
                copyOnWrite();
                instance.setMemo(value);
                return this;
            }

            public Builder
            clearMemo() {
                copyOnWrite();
                instance.clearMemo();
                return this;
            }

            public Builder setMemoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMemoBytes(value);
                return this;
            }

            @Override
            public String getPlayerEvent() {
                return instance.getPlayerEvent();
            }

            @Override
            public ByteString getPlayerEventBytes() {
                return instance.getPlayerEventBytes();
            }

            public Builder setPlayerEvent(
                    String value) {
                copyOnWrite();
                instance.setPlayerEvent(value);
                return this;
            }

            public Builder
            clearPlayerEvent() {
                copyOnWrite();
                instance.clearPlayerEvent();
                return this;
            }

            public Builder setPlayerEventBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPlayerEventBytes(value);
                return this;
            }

            @Override
            public String getServerCip() {
                return instance.getServerCip();
            }

            @Override
            public ByteString getServerCipBytes() {
                return instance.getServerCipBytes();
            }

            public Builder setServerCip(
                    String value) {
                copyOnWrite();
                instance.setServerCip(value);
                return this;
            }

            public Builder
            clearServerCip() {
                copyOnWrite();
                instance.clearServerCip();
                return this;
            }

            public Builder setServerCipBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServerCipBytes(value);
                return this;
            }

            @Override
            public int getCatonCount() {
                return instance.getCatonCount();
            }

            public Builder setCatonCount(int value) {
                copyOnWrite();
                instance.setCatonCount(value);
                return this;
            }

            public Builder clearCatonCount() {
                copyOnWrite();
                instance.clearCatonCount();
                return this;
            }

            @Override
            public int getCatonAvg() {
                return instance.getCatonAvg();
            }

            public Builder setCatonAvg(int value) {
                copyOnWrite();
                instance.setCatonAvg(value);
                return this;
            }

            public Builder clearCatonAvg() {
                copyOnWrite();
                instance.clearCatonAvg();
                return this;
            }

            @Override
            public String getModel() {
                return instance.getModel();
            }

            @Override
            public ByteString getModelBytes() {
                return instance.getModelBytes();
            }

            public Builder setModel(
                    String value) {
                copyOnWrite();
                instance.setModel(value);
                return this;
            }

            public Builder
            clearModel() {
                copyOnWrite();
                instance.clearModel();
                return this;
            }

            public Builder setModelBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setModelBytes(value);
                return this;
            }
        }

        // Dispatches on the ordinal of the requested MethodToInvoke.
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: {
                    return new PlayLog();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[]{
                            "createTime_",
                            "submitTime_",
                            "sdkVer_",
                            "platform_",
                            "appId_",
                            "appVer_",
                            "appChannel_",
                            "userId_",
                            "userPassport_",
                            "network_",
                            "key_",
                            "dnscacheIp_",
                            "clientIp_",
                            "vid_",
                            "vRate_",
                            "vDuration_",
                            "vCode_",
                            "vFormat_",
                            "vType_",
                            "playId_",
                            "playType_",
                            "playP2P_",
                            "playFfDuration_",
                            "http_",
                            HTTP.class,
                            "vSite_",
                            "decodeType_",
                            "memo_",
                            "playerEvent_",
                            "serverCip_",
                            "catonCount_",
                            "catonAvg_",
                            "model_",
                    };
                    return newMessageInfo(
                            DEFAULT_INSTANCE,
                            "\0 \0\0\u0001G \0\u0001\0\u0001\u0002\u0002\u0002\u0003\u0208"
                                    + "\u0004\u0004\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014"
                                    + "\u0004\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0002\u001b\u0004"
                                    + "\u001c\u0002\u001d\u0004\u001e\u0004\u001f\u0004 \u0208!\u0004\""
                                    + "\u0004#\u0002$\u001b%\u0002&\u0004'\u02082\u02083\u02084\u0004"
                                    + "5\u0004G\u0208",
                            objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    com.google.protobuf.Parser<PlayLog> parser =
                            PARSER;
                    if (parser == null) {
                        synchronized (PlayLog.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<PlayLog>(
                                        DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final PlayLog DEFAULT_INSTANCE;

        static {
            PlayLog defaultInstance = new PlayLog();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    PlayLog.class, defaultInstance);
        }

        public static PlayLog getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<PlayLog> PARSER;

        public static com.google.protobuf.Parser<PlayLog> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface PlayLogOrBuilder extends
            MessageLiteOrBuilder {

        long getCreateTime();

        long getSubmitTime();

        String getSdkVer();

        ByteString
        getSdkVerBytes();

        int getPlatform();

        String getAppId();

        ByteString
        getAppIdBytes();

        String getAppVer();

        ByteString
        getAppVerBytes();

        String getAppChannel();

        ByteString
        getAppChannelBytes();

        String getUserId();

        ByteString
        getUserIdBytes();

        String getUserPassport();

        ByteString
        getUserPassportBytes();

        int getNetwork();

        String getKey();

        ByteString
        getKeyBytes();

        String getDnscacheIp();

        ByteString
        getDnscacheIpBytes();

        String getClientIp();

        ByteString
        getClientIpBytes();

        long getVid();

        int getVRate();

        long getVDuration();

        int getVCode();

        int getVFormat();

        int getVType();

        String getPlayId();

        ByteString
        getPlayIdBytes();

        int getPlayType();

        int getPlayP2P();

        long getPlayFfDuration();

        List<HTTP>
        getHttpList();

        HTTP getHttp(int index);

        int getHttpCount();

        long getVSite();

        int getDecodeType();

        String getMemo();

        ByteString
        getMemoBytes();

        String getPlayerEvent();

        ByteString
        getPlayerEventBytes();

        String getServerCip();

        ByteString
        getServerCipBytes();

        int getCatonCount();

        int getCatonAvg();

        String getModel();

        ByteString
        getModelBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class HTTP extends GeneratedMessageLite<HTTP, HTTP.Builder> implements HTTPOrBuilder {
        public static final int STEP_FIELD_NUMBER = 1;
        private int step_;

        public static final int URL_FIELD_NUMBER = 2;
        private String url_;

        public static final int SERVER_IP_FIELD_NUMBER = 3;
        private String serverIp_;

        public static final int START_TIME_FIELD_NUMBER = 4;
        private long startTime_;

        public static final int END_TIME_FIELD_NUMBER = 5;
        private long endTime_;

        public static final int DNS_DURATION_FIELD_NUMBER = 6;
        private long dnsDuration_;

        public static final int FIRST_DURATION_FIELD_NUMBER = 7;
        private long firstDuration_;

        public static final int HTTP_HEAD_FIELD_NUMBER = 8;
        private int httpHead_;

        public static final int SIZE_FIELD_NUMBER = 9;
        private int size_;

        public static final int STUCK_AVE_RATE_FIELD_NUMBER = 10;
        private int stuckAveRate_;

        public static final int STUCK_COUNT_FIELD_NUMBER = 11;
        private int stuckCount_;

        public static final int NETWORK_ERROR_FIELD_NUMBER = 12;
        private int networkError_;

        public static final int INFO_FIELD_NUMBER = 13;
        private String info_;

        public static final int TCP_IP_FIELD_NUMBER = 20;
        private String tcpIp_;

        public static final int TCP_PORT_FIELD_NUMBER = 21;
        private int tcpPort_;

        public static final int TCP_START_FIELD_NUMBER = 22;
        private long tcpStart_;

        public static final int TCP_END_FIELD_NUMBER = 23;
        private long tcpEnd_;

        public static final int TCP_ERROR_FIELD_NUMBER = 24;
        private int tcpError_;

        public static final int DNS_IP_FIELD_NUMBER = 30;
        private String dnsIp_;

        public static final int DNS_CACHE_FIELD_NUMBER = 31;
        private int dnsCache_;

        public static final int DNS_ERROR_FIELD_NUMBER = 32;
        private int dnsError_;

        public static final int PRELOAD_HIT_FIELD_NUMBER = 40;
        private int preloadHit_;

        public static final int DNS_START_FIELD_NUMBER = 50;
        private long dnsStart_;

        public static final int DNS_END_FIELD_NUMBER = 51;
        private long dnsEnd_;

        public static final int SSL_START_FIELD_NUMBER = 52;
        private long sslStart_;

        public static final int SSL_END_FIELD_NUMBER = 53;
        private long sslEnd_;

        public static final int CON_START_FIELD_NUMBER = 54;
        private long conStart_;

        public static final int CON_END_FIELD_NUMBER = 55;
        private long conEnd_;

        public static final int SEND_START_FIELD_NUMBER = 56;
        private long sendStart_;

        public static final int SEND_END_FIELD_NUMBER = 57;
        private long sendEnd_;

        public static final int PUSH_START_FIELD_NUMBER = 58;
        private long pushStart_;

        public static final int PUSH_END_FIELD_NUMBER = 59;
        private long pushEnd_;

        public static final int HEADER_START_FIELD_NUMBER = 60;
        private long headerStart_;

        public static final int HEADER_END_FIELD_NUMBER = 61;
        private long headerEnd_;

        public static final int RECV_COUNT_FIELD_NUMBER = 62;
        private long recvCount_;

        public static final int SEND_COUNT_FIELD_NUMBER = 63;
        private long sendCount_;

        public static final int PROTOCOL_FIELD_NUMBER = 64;
        private String protocol_;

        public static final int FLAG_FIELD_NUMBER = 65;
        private long flag_;

        public static final int QUIC_ERROR_FIELD_NUMBER = 66;
        private int quicError_;

        public static final int ENGINE_FIELD_NUMBER = 70;
        private int engine_;

        private HTTP() {
            url_ = "";
            serverIp_ = "";
            info_ = "";
            tcpIp_ = "";
            dnsIp_ = "";
            protocol_ = "";
        }

        @Override
        public int getStep() {
            return step_;
        }

        private void setStep(int value) {

            step_ = value;
        }

        private void clearStep() {

            step_ = 0;
        }

        @Override
        public String getUrl() {
            return url_;
        }

        @Override
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }

        private void setUrl(
                String value) {
            value.getClass();

            url_ = value;
        }

        private void setUrlBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();
        }

        private void clearUrl() {

            url_ = getDefaultInstance().getUrl();
        }

        @Override
        public String getServerIp() {
            return serverIp_;
        }

        @Override
        public ByteString getServerIpBytes() {
            return ByteString.copyFromUtf8(serverIp_);
        }

        private void setServerIp(
                String value) {
            value.getClass();

            serverIp_ = value;
        }

        private void setServerIpBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            serverIp_ = value.toStringUtf8();
        }

        private void clearServerIp() {

            serverIp_ = getDefaultInstance().getServerIp();
        }

        @Override
        public long getStartTime() {
            return startTime_;
        }

        private void setStartTime(long value) {

            startTime_ = value;
        }

        private void clearStartTime() {

            startTime_ = 0L;
        }

        @Override
        public long getEndTime() {
            return endTime_;
        }

        private void setEndTime(long value) {

            endTime_ = value;
        }

        private void clearEndTime() {

            endTime_ = 0L;
        }

        @Override
        public long getDnsDuration() {
            return dnsDuration_;
        }

        private void setDnsDuration(long value) {

            dnsDuration_ = value;
        }

        private void clearDnsDuration() {

            dnsDuration_ = 0L;
        }

        @Override
        public long getFirstDuration() {
            return firstDuration_;
        }

        private void setFirstDuration(long value) {

            firstDuration_ = value;
        }

        private void clearFirstDuration() {

            firstDuration_ = 0L;
        }

        @Override
        public int getHttpHead() {
            return httpHead_;
        }

        private void setHttpHead(int value) {

            httpHead_ = value;
        }

        private void clearHttpHead() {

            httpHead_ = 0;
        }

        @Override
        public int getSize() {
            return size_;
        }

        private void setSize(int value) {

            size_ = value;
        }

        private void clearSize() {

            size_ = 0;
        }

        @Override
        public int getStuckAveRate() {
            return stuckAveRate_;
        }

        private void setStuckAveRate(int value) {

            stuckAveRate_ = value;
        }

        private void clearStuckAveRate() {

            stuckAveRate_ = 0;
        }

        @Override
        public int getStuckCount() {
            return stuckCount_;
        }

        private void setStuckCount(int value) {

            stuckCount_ = value;
        }

        private void clearStuckCount() {

            stuckCount_ = 0;
        }

        @Override
        public int getNetworkError() {
            return networkError_;
        }

        private void setNetworkError(int value) {

            networkError_ = value;
        }

        private void clearNetworkError() {

            networkError_ = 0;
        }

        @Override
        public String getInfo() {
            return info_;
        }

        @Override
        public ByteString getInfoBytes() {
            return ByteString.copyFromUtf8(info_);
        }

        private void setInfo(
                String value) {
            value.getClass();

            info_ = value;
        }

        private void setInfoBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            info_ = value.toStringUtf8();
        }

        private void clearInfo() {

            info_ = getDefaultInstance().getInfo();
        }

        @Override
        public String getTcpIp() {
            return tcpIp_;
        }

        @Override
        public ByteString getTcpIpBytes() {
            return ByteString.copyFromUtf8(tcpIp_);
        }

        private void setTcpIp(
                String value) {
            value.getClass();

            tcpIp_ = value;
        }

        private void setTcpIpBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            tcpIp_ = value.toStringUtf8();
        }

        private void clearTcpIp() {

            tcpIp_ = getDefaultInstance().getTcpIp();
        }

        @Override
        public int getTcpPort() {
            return tcpPort_;
        }

        private void setTcpPort(int value) {

            tcpPort_ = value;
        }

        private void clearTcpPort() {

            tcpPort_ = 0;
        }

        @Override
        public long getTcpStart() {
            return tcpStart_;
        }

        private void setTcpStart(long value) {

            tcpStart_ = value;
        }

        private void clearTcpStart() {

            tcpStart_ = 0L;
        }

        @Override
        public long getTcpEnd() {
            return tcpEnd_;
        }

        private void setTcpEnd(long value) {

            tcpEnd_ = value;
        }

        private void clearTcpEnd() {

            tcpEnd_ = 0L;
        }

        @Override
        public int getTcpError() {
            return tcpError_;
        }

        private void setTcpError(int value) {

            tcpError_ = value;
        }

        private void clearTcpError() {

            tcpError_ = 0;
        }

        @Override
        public String getDnsIp() {
            return dnsIp_;
        }

        @Override
        public ByteString getDnsIpBytes() {
            return ByteString.copyFromUtf8(dnsIp_);
        }

        private void setDnsIp(
                String value) {
            value.getClass();

            dnsIp_ = value;
        }

        private void setDnsIpBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            dnsIp_ = value.toStringUtf8();
        }

        private void clearDnsIp() {

            dnsIp_ = getDefaultInstance().getDnsIp();
        }

        @Override
        public int getDnsCache() {
            return dnsCache_;
        }

        private void setDnsCache(int value) {

            dnsCache_ = value;
        }

        private void clearDnsCache() {

            dnsCache_ = 0;
        }

        @Override
        public int getDnsError() {
            return dnsError_;
        }

        private void setDnsError(int value) {

            dnsError_ = value;
        }

        private void clearDnsError() {

            dnsError_ = 0;
        }

        @Override
        public int getPreloadHit() {
            return preloadHit_;
        }

        private void setPreloadHit(int value) {

            preloadHit_ = value;
        }

        private void clearPreloadHit() {

            preloadHit_ = 0;
        }

        @Override
        public long getDnsStart() {
            return dnsStart_;
        }

        private void setDnsStart(long value) {

            dnsStart_ = value;
        }

        private void clearDnsStart() {

            dnsStart_ = 0L;
        }

        @Override
        public long getDnsEnd() {
            return dnsEnd_;
        }

        private void setDnsEnd(long value) {

            dnsEnd_ = value;
        }

        private void clearDnsEnd() {

            dnsEnd_ = 0L;
        }

        @Override
        public long getSslStart() {
            return sslStart_;
        }

        private void setSslStart(long value) {

            sslStart_ = value;
        }

        private void clearSslStart() {

            sslStart_ = 0L;
        }

        @Override
        public long getSslEnd() {
            return sslEnd_;
        }

        private void setSslEnd(long value) {

            sslEnd_ = value;
        }

        private void clearSslEnd() {

            sslEnd_ = 0L;
        }

        @Override
        public long getConStart() {
            return conStart_;
        }

        private void setConStart(long value) {

            conStart_ = value;
        }

        private void clearConStart() {

            conStart_ = 0L;
        }

        @Override
        public long getConEnd() {
            return conEnd_;
        }

        private void setConEnd(long value) {

            conEnd_ = value;
        }

        private void clearConEnd() {

            conEnd_ = 0L;
        }

        @Override
        public long getSendStart() {
            return sendStart_;
        }

        private void setSendStart(long value) {

            sendStart_ = value;
        }

        private void clearSendStart() {

            sendStart_ = 0L;
        }

        @Override
        public long getSendEnd() {
            return sendEnd_;
        }

        private void setSendEnd(long value) {

            sendEnd_ = value;
        }

        private void clearSendEnd() {

            sendEnd_ = 0L;
        }

        @Override
        public long getPushStart() {
            return pushStart_;
        }

        private void setPushStart(long value) {

            pushStart_ = value;
        }

        private void clearPushStart() {

            pushStart_ = 0L;
        }

        @Override
        public long getPushEnd() {
            return pushEnd_;
        }

        private void setPushEnd(long value) {

            pushEnd_ = value;
        }

        private void clearPushEnd() {

            pushEnd_ = 0L;
        }

        @Override
        public long getHeaderStart() {
            return headerStart_;
        }

        private void setHeaderStart(long value) {

            headerStart_ = value;
        }

        private void clearHeaderStart() {

            headerStart_ = 0L;
        }

        @Override
        public long getHeaderEnd() {
            return headerEnd_;
        }

        private void setHeaderEnd(long value) {

            headerEnd_ = value;
        }

        private void clearHeaderEnd() {

            headerEnd_ = 0L;
        }

        @Override
        public long getRecvCount() {
            return recvCount_;
        }

        private void setRecvCount(long value) {

            recvCount_ = value;
        }

        private void clearRecvCount() {

            recvCount_ = 0L;
        }

        @Override
        public long getSendCount() {
            return sendCount_;
        }

        private void setSendCount(long value) {

            sendCount_ = value;
        }

        private void clearSendCount() {

            sendCount_ = 0L;
        }

        @Override
        public String getProtocol() {
            return protocol_;
        }

        @Override
        public ByteString getProtocolBytes() {
            return ByteString.copyFromUtf8(protocol_);
        }

        private void setProtocol(
                String value) {
            value.getClass();

            protocol_ = value;
        }

        private void setProtocolBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            protocol_ = value.toStringUtf8();
        }

        private void clearProtocol() {

            protocol_ = getDefaultInstance().getProtocol();
        }

        @Override
        public long getFlag() {
            return flag_;
        }

        private void setFlag(long value) {

            flag_ = value;
        }

        private void clearFlag() {

            flag_ = 0L;
        }

        @Override
        public int getQuicError() {
            return quicError_;
        }

        private void setQuicError(int value) {

            quicError_ = value;
        }

        private void clearQuicError() {

            quicError_ = 0;
        }

        @Override
        public int getEngine() {
            return engine_;
        }

        private void setEngine(int value) {

            engine_ = value;
        }

        private void clearEngine() {

            engine_ = 0;
        }

        public static HTTP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HTTP parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HTTP parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HTTP parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HTTP parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HTTP parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HTTP parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HTTP parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HTTP parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HTTP parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HTTP parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static HTTP parseFrom(
                ByteBuffer buffer,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(HTTP prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        HTTP, Builder> implements
                HTTPOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getStep() {
                return instance.getStep();
            }

            public Builder setStep(int value) {
                copyOnWrite();
                instance.setStep(value);
                return this;
            }

            public Builder clearStep() {
                copyOnWrite();
                instance.clearStep();
                return this;
            }

            @Override
            public String getUrl() {
                return instance.getUrl();
            }

            @Override
            public ByteString getUrlBytes() {
                return instance.getUrlBytes();
            }

            public Builder setUrl(
                    String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }

            public Builder
            clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }

            public Builder setUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }

            @Override
            public String getServerIp() {
                return instance.getServerIp();
            }

            @Override
            public ByteString getServerIpBytes() {
                return instance.getServerIpBytes();
            }

            public Builder setServerIp(
                    String value) {
                copyOnWrite();
                instance.setServerIp(value);
                return this;
            }

            public Builder
            clearServerIp() {
                copyOnWrite();
                instance.clearServerIp();
                return this;
            }

            public Builder setServerIpBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServerIpBytes(value);
                return this;
            }

            @Override
            public long getStartTime() {
                return instance.getStartTime();
            }

            public Builder setStartTime(long value) {
                copyOnWrite();
                instance.setStartTime(value);
                return this;
            }

            public Builder clearStartTime() {
                copyOnWrite();
                instance.clearStartTime();
                return this;
            }

            @Override
            public long getEndTime() {
                return instance.getEndTime();
            }

            public Builder setEndTime(long value) {
                copyOnWrite();
                instance.setEndTime(value);
                return this;
            }

            public Builder
            clearEndTime() {
                copyOnWrite();
                instance.clearEndTime();
                return this;
            }

            @Override
            public long getDnsDuration() {
                return instance.getDnsDuration();
            }

            public Builder setDnsDuration(long value) {
                copyOnWrite();
                instance.setDnsDuration(value);
                return this;
            }

            public Builder
            clearDnsDuration() {
                copyOnWrite();
                instance.clearDnsDuration();
                return this;
            }

            @Override
            public long getFirstDuration() {
                return instance.getFirstDuration();
            }

            public Builder setFirstDuration(long value) {
                copyOnWrite();
                instance.setFirstDuration(value);
                return this;
            }

            public Builder clearFirstDuration() {
                copyOnWrite();
                instance.clearFirstDuration();
                return this;
            }

            @Override
            public int getHttpHead() {
                return instance.getHttpHead();
            }

            public Builder setHttpHead(int value) {
                copyOnWrite();
                instance.setHttpHead(value);
                return this;
            }

            public Builder clearHttpHead() {
                copyOnWrite();
                instance.clearHttpHead();
                return this;
            }

            @Override
            public int getSize() {
                return instance.getSize();
            }

            public Builder setSize(int value) {
                copyOnWrite();
                instance.setSize(value);
                return this;
            }

            public Builder clearSize() {
                copyOnWrite();
                instance.clearSize();
                return this;
            }

            @Override
            public int getStuckAveRate() {
                return instance.getStuckAveRate();
            }

            public Builder setStuckAveRate(int value) {
                copyOnWrite();
                instance.setStuckAveRate(value);
                return this;
            }

            public Builder clearStuckAveRate() {
                copyOnWrite();
                instance.clearStuckAveRate();
                return this;
            }

            @Override
            public int getStuckCount() {
                return instance.getStuckCount();
            }

            public Builder setStuckCount(int value) {
                copyOnWrite();
                instance.setStuckCount(value);
                return this;
            }

            public Builder
            clearStuckCount() {
                copyOnWrite();
                instance.clearStuckCount();
                return this;
            }

            @Override
            public int getNetworkError() {
                return instance.getNetworkError();
            }

            public Builder setNetworkError(int value) {
                copyOnWrite();
                instance.setNetworkError(value);
                return this;
            }

            public Builder
            clearNetworkError() {
                copyOnWrite();
                instance.clearNetworkError();
                return this;
            }

            @Override
            public String getInfo() {
                return instance.getInfo();
            }

            @Override
            public ByteString getInfoBytes() {
                return instance.getInfoBytes();
            }

            public Builder setInfo(
                    String value) {
                copyOnWrite();
                instance.setInfo(value);
                return this;
            }

            public Builder clearInfo() {
                copyOnWrite();
                instance.clearInfo();
                return this;
            }

            public Builder setInfoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setInfoBytes(value);
                return this;
            }

            @Override
            public String getTcpIp() {
                return instance.getTcpIp();
            }

            @Override
            public ByteString getTcpIpBytes() {
                return instance.getTcpIpBytes();
            }

            public Builder setTcpIp(
                    String value) {
                copyOnWrite();
                instance.setTcpIp(value);
                return this;
            }

            public Builder
            clearTcpIp() {
                copyOnWrite();
                instance.clearTcpIp();
                return this;
            }

            public Builder setTcpIpBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTcpIpBytes(value);
                return this;
            }

            @Override
            public int getTcpPort() {
                return instance.getTcpPort();
            }

            public Builder setTcpPort(int value) {
                copyOnWrite();
                instance.setTcpPort(value);
                return this;
            }

            public Builder clearTcpPort() {
                copyOnWrite();
                instance.clearTcpPort();
                return this;
            }

            @Override
            public long getTcpStart() {
                return instance.getTcpStart();
            }

            public Builder setTcpStart(long value) {
                copyOnWrite();
                instance.setTcpStart(value);
                return this;
            }

            public Builder
            clearTcpStart() {
                copyOnWrite();
                instance.clearTcpStart();
                return this;
            }

            @Override
            public long getTcpEnd() {
                return instance.getTcpEnd();
            }

            public Builder setTcpEnd(long value) {
                copyOnWrite();
                instance.setTcpEnd(value);
                return this;
            }

            public Builder clearTcpEnd() {
                copyOnWrite();
                instance.clearTcpEnd();
                return this;
            }

            @Override
            public int getTcpError() {
                return instance.getTcpError();
            }

            public Builder setTcpError(int value) {
                copyOnWrite();
                instance.setTcpError(value);
                return this;
            }

            public Builder clearTcpError() {
                copyOnWrite();
                instance.clearTcpError();
                return this;
            }

            @Override
            public String getDnsIp() {
                return instance.getDnsIp();
            }

            @Override
            public ByteString getDnsIpBytes() {
                return instance.getDnsIpBytes();
            }

            public Builder setDnsIp(
                    String value) {
                copyOnWrite();
                instance.setDnsIp(value);
                return this;
            }

            public Builder
            clearDnsIp() {
                copyOnWrite();
                instance.clearDnsIp();
                return this;
            }

            public Builder setDnsIpBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDnsIpBytes(value);
                return this;
            }

            @Override
            public int getDnsCache() {
                return instance.getDnsCache();
            }

            public Builder setDnsCache(int value) {
                copyOnWrite();
                instance.setDnsCache(value);
                return this;
            }

            public Builder
            clearDnsCache() {
                copyOnWrite();
                instance.clearDnsCache();
                return this;
            }

            @Override
            public int getDnsError() {
                return instance.getDnsError();
            }

            public Builder setDnsError(int value) {
                copyOnWrite();
                instance.setDnsError(value);
                return this;
            }

            public Builder
            clearDnsError() {
                copyOnWrite();
                instance.clearDnsError();
                return this;
            }

            @Override
            public int getPreloadHit() {
                return instance.getPreloadHit();
            }

            public Builder setPreloadHit(int value) {
                copyOnWrite();
                instance.setPreloadHit(value);
                return this;
            }

            public Builder clearPreloadHit() {
                copyOnWrite();
                instance.clearPreloadHit();
                return this;
            }

            @Override
            public long getDnsStart() {
                return instance.getDnsStart();
            }

            public Builder setDnsStart(long value) {
                copyOnWrite();
                instance.setDnsStart(value);
                return this;
            }

            public Builder
            clearDnsStart() {
                copyOnWrite();
                instance.clearDnsStart();
                return this;
            }

            @Override
            public long getDnsEnd() {
                return instance.getDnsEnd();
            }

            public Builder setDnsEnd(long value) {
                copyOnWrite();
                instance.setDnsEnd(value);
                return this;
            }

            public Builder
            clearDnsEnd() {
                copyOnWrite();
                instance.clearDnsEnd();
                return this;
            }

            @Override
            public long getSslStart() {
                return instance.getSslStart();
            }

            public Builder setSslStart(long value) {
                copyOnWrite();
                instance.setSslStart(value);
                return this;
            }

            public Builder
            clearSslStart() {
                copyOnWrite();
                instance.clearSslStart();
                return this;
            }

            @Override
            public long getSslEnd() {
                return instance.getSslEnd();
            }

            public Builder setSslEnd(long value) {
                copyOnWrite();
                instance.setSslEnd(value);
                return this;
            }

            public Builder
            clearSslEnd() {
                copyOnWrite();
                instance.clearSslEnd();
                return this;
            }

            @Override
            public long getConStart() {
                return instance.getConStart();
            }

            public Builder setConStart(long value) {
                copyOnWrite();
                instance.setConStart(value);
                return this;
            }

            public Builder
            clearConStart() {
                copyOnWrite();
                instance.clearConStart();
                return this;
            }

            @Override
            public long getConEnd() {
                return instance.getConEnd();
            }

            public Builder setConEnd(long value) {
                copyOnWrite();
                instance.setConEnd(value);
                return this;
            }

            public Builder
            clearConEnd() {
                copyOnWrite();
                instance.clearConEnd();
                return this;
            }

            @Override
            public long getSendStart() {
                return instance.getSendStart();
            }

            public Builder setSendStart(long value) {
                copyOnWrite();
                instance.setSendStart(value);
                return this;
            }

            public Builder
            clearSendStart() {
                copyOnWrite();
                instance.clearSendStart();
                return this;
            }

            @Override
            public long getSendEnd() {
                return instance.getSendEnd();
            }

            public Builder setSendEnd(long value) {
                copyOnWrite();
                instance.setSendEnd(value);
                return this;
            }

            public Builder
            clearSendEnd() {
                copyOnWrite();
                instance.clearSendEnd();
                return this;
            }

            @Override
            public long getPushStart() {
                return instance.getPushStart();
            }

            public Builder setPushStart(long value) {
                copyOnWrite();
                instance.setPushStart(value);
                return this;
            }

            public Builder
            clearPushStart() {
                copyOnWrite();
                instance.clearPushStart();
                return this;
            }

            @Override
            public long getPushEnd() {
                return instance.getPushEnd();
            }

            public Builder setPushEnd(long value) {
                copyOnWrite();
                instance.setPushEnd(value);
                return this;
            }

            public Builder
            clearPushEnd() {
                copyOnWrite();
                instance.clearPushEnd();
                return this;
            }

            @Override
            public long getHeaderStart() {
                return instance.getHeaderStart();
            }

            public Builder setHeaderStart(long value) {
                copyOnWrite();
                instance.setHeaderStart(value);
                return this;
            }

            public Builder
            clearHeaderStart() {
                copyOnWrite();
                instance.clearHeaderStart();
                return this;
            }

            @Override
            public long getHeaderEnd() {
                return instance.getHeaderEnd();
            }

            public Builder setHeaderEnd(long value) {
                copyOnWrite();
                instance.setHeaderEnd(value);
                return this;
            }

            public Builder
            clearHeaderEnd() {
                copyOnWrite();
                instance.clearHeaderEnd();
                return this;
            }

            @Override
            public long getRecvCount() {
                return instance.getRecvCount();
            }

            public Builder setRecvCount(long value) {
                copyOnWrite();
                instance.setRecvCount(value);
                return this;
            }

            public Builder
            clearRecvCount() {
                copyOnWrite();
                instance.clearRecvCount();
                return this;
            }

            @Override
            public long getSendCount() {
                return instance.getSendCount();
            }

            public Builder setSendCount(long value) {
                copyOnWrite();
                instance.setSendCount(value);
                return this;
            }

            public Builder
            clearSendCount() {
                copyOnWrite();
                instance.clearSendCount();
                return this;
            }

            @Override
            public String getProtocol() {
                return instance.getProtocol();
            }

            @Override
            public ByteString getProtocolBytes() {
                return instance.getProtocolBytes();
            }

            public Builder setProtocol(
                    String value) {
                copyOnWrite();
                instance.setProtocol(value);
                return this;
            }

            public Builder
            clearProtocol() {
                copyOnWrite();
                instance.clearProtocol();
                return this;
            }

            public Builder setProtocolBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setProtocolBytes(value);
                return this;
            }

            @Override
            public long getFlag() {
                return instance.getFlag();
            }

            public Builder setFlag(long value) {
                copyOnWrite();
                instance.setFlag(value);
                return this;
            }

            public Builder clearFlag() {
                copyOnWrite();
                instance.clearFlag();
                return this;
            }

            @Override
            public int getQuicError() {
                return instance.getQuicError();
            }

            public Builder setQuicError(int value) {
                copyOnWrite();
                instance.setQuicError(value);
                return this;
            }

            public Builder
            clearQuicError() {
                copyOnWrite();
                instance.clearQuicError();
                return this;
            }

            @Override
            public int getEngine() {
                return instance.getEngine();
            }

            public Builder setEngine(int value) {
                copyOnWrite();
                instance.setEngine(value);
                return this;
            }

            public Builder
            clearEngine() {
                copyOnWrite();
                instance.clearEngine();
                return this;
            }
        }

        // Dispatches on the ordinal of the requested MethodToInvoke.
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 3: {
                    return new HTTP();
                }
                case 4: {
                    return new Builder();
                }
                case 2: {
                    Object[] objects = new Object[]{
                            "step_",
                            "url_",
                            "serverIp_",
                            "startTime_",
                            "endTime_",
                            "dnsDuration_",
                            "firstDuration_",
                            "httpHead_",
                            "size_",
                            "stuckAveRate_",
                            "stuckCount_",
                            "networkError_",
                            "info_",
                            "tcpIp_",
                            "tcpPort_",
                            "tcpStart_",
                            "tcpEnd_",
                            "tcpError_",
                            "dnsIp_",
                            "dnsCache_",
                            "dnsError_",
                            "preloadHit_",
                            "dnsStart_",
                            "dnsEnd_",
                            "sslStart_",
                            "sslEnd_",
                            "conStart_",
                            "conEnd_",
                            "sendStart_",
                            "sendEnd_",
                            "pushStart_",
                            "pushEnd_",
                            "headerStart_",
                            "headerEnd_",
                            "recvCount_",
                            "sendCount_",
                            "protocol_",
                            "flag_",
                            "quicError_",
                            "engine_",
                    };
                    return newMessageInfo(
                            DEFAULT_INSTANCE,
                            "\0(\0\0\u0001F(\0\0\0"
                                    + "\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0002\u0005\u0002\u0006"
                                    + "\u0002\u0007\u0002\b\u0004\t\u0004\n\u0004\u000b\u0004\f\u0004"
                                    + "\r\u0208\u0014\u0208\u0015\u0004\u0016\u0002\u0017\u0002\u0018\u0004\u001e"
                                    + "\u0208\u001f\u0004 \u0004(\u00042\u00023\u00024\u0002"
                                    + "5\u00026\u00027\u00028\u00029\u0002:\u0002;\u0002<\u0002"
                                    + "=\u0002>\u0002?\u0002@\u0208A\u0002B\u0004"
                                    + "F\u0004",
                            objects);
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    com.google.protobuf.Parser<HTTP> parser =
                            PARSER;
                    if (parser == null) {
                        synchronized (HTTP.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<HTTP>(
                                        DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final HTTP DEFAULT_INSTANCE;

        static {
            HTTP defaultInstance = new HTTP();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    HTTP.class, defaultInstance);
        }

        public static HTTP getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<HTTP> PARSER;

        public static com.google.protobuf.Parser<HTTP> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface HTTPOrBuilder extends
            MessageLiteOrBuilder {

        int getStep();

        String getUrl();

        ByteString
        getUrlBytes();

        String getServerIp();

        ByteString
        getServerIpBytes();

        long getStartTime();

        long getEndTime();

        long getDnsDuration();

        long getFirstDuration();

        int getHttpHead();

        int getSize();

        int getStuckAveRate();

        int getStuckCount();

        int getNetworkError();

        String getInfo();

        ByteString
        getInfoBytes();

        String getTcpIp();

        ByteString
        getTcpIpBytes();

        int getTcpPort();

        long getTcpStart();

        long getTcpEnd();

        int getTcpError();

        String getDnsIp();

        ByteString
        getDnsIpBytes();

        int getDnsCache();

        int getDnsError();

        int getPreloadHit();

        long getDnsStart();

        long getDnsEnd();

        long getSslStart();

        long getSslEnd();

        long getConStart();

        long getConEnd();

        long getSendStart();

        long getSendEnd();

        long getPushStart();

        long getPushEnd();

        long getHeaderStart();

        long getHeaderEnd();

        long getRecvCount();

        long getSendCount();

        String getProtocol();

        ByteString
        getProtocolBytes();

        long getFlag();

        int getQuicError();

        int getEngine();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }
}
