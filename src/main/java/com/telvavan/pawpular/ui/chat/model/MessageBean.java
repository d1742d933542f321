/*
 * Models one chat message as received from JSON and passed between screens: its ids, type, time,
 * room, the sender's user data, the group it belongs to and a nested content object. Gson fills it
 * using the annotated keys, and it matches time and the four int fields by their field names.
 * Those int fields hold delivery, read and direction values that are set through setters. Message
 * holds the content variants (text, video and its image, image, sticker and link), and Link holds
 * the link data. Each is a Parcelable nested inside the one above it, so writeToParcel on
 * MessageBean cascades down through Message into Link.
 */
package com.telvavan.pawpular.ui.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageBean implements Parcelable {
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("message_type")
    private String messageType;
    /**
     * Has no annotation, so Gson matches the JSON key time by the field name.
     */
    private String time;
    @SerializedName("room")
    private String roomId;
    @SerializedName("client_msg_id")
    private String clientMessageId;
    @SerializedName("message")
    private Message message;
    @SerializedName("userinfo")
    private UserDataBean userinfo;
    /**
     * The JSON key groupId carries a whole GroupSectionBean object, so Gson expects an object at
     * that key; a bare id string does not fit this type.
     */
    @SerializedName("groupId")
    private GroupSectionBean groupInfo;
    /**
     * These four ints have no annotation. Gson reads them by field name when such keys are present
     * and otherwise leaves them at 0, and callers set them through the setters.
     */
    private int deliveredStatus;
    private int readStatus;
    private int sentReadStatus;
    private int messageDirection;

    public MessageBean() {

    }

    /**
     * Leaves the four int fields at 0; they are set separately through their setters.
     */
    public MessageBean(String messageId, String messageType, String time, String roomId, String clientMessageId, Message message, UserDataBean userinfo, GroupSectionBean groupInfo) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.time = time;
        this.roomId = roomId;
        this.clientMessageId = clientMessageId;
        this.message = message;
        this.userinfo = userinfo;
        this.groupInfo = groupInfo;
    }

    /**
     * Returns whatever int setMessageDirection stored; this class gives the values no meaning, and
     * the default is 0.
     */
    public int getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    /**
     * Reads exactly the fields writeToParcel writes and in the same order: five strings, then
     * message, then groupInfo.
     */
    protected MessageBean(Parcel in) {
        messageId = in.readString();
        messageType = in.readString();
        time = in.readString();
        roomId = in.readString();
        clientMessageId = in.readString();
        // message must be read before groupInfo because that is the order they were written;
        // readParcelable gives back null where a null was written.
        message = in.readParcelable(Message.class.getClassLoader());
        groupInfo = in.readParcelable(GroupSectionBean.class.getClassLoader());
    }

    public int getSentReadStatus() {
        return sentReadStatus;
    }

    public void setSentReadStatus(int sentReadStatus) {
        this.sentReadStatus = sentReadStatus;
    }

    public int getDeliveredStatus() {
        return deliveredStatus;
    }

    public void setDeliveredStatus(int deliveredStatus) {
        this.deliveredStatus = deliveredStatus;
    }


    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    /**
     * Android finds this static field by name when unparcelling a MessageBean, including when it
     * is an element of a parcelled list or array.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getClientMessageId() {
        return clientMessageId;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public UserDataBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserDataBean userinfo) {
        this.userinfo = userinfo;
    }

    public GroupSectionBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupSectionBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(messageType);
        dest.writeString(time);
        dest.writeString(roomId);
        dest.writeString(clientMessageId);
        // Passing flags on lets Message, and Link through it, see the same write flags.
        dest.writeParcelable(message, flags);
        dest.writeParcelable(groupInfo, flags);
    }

    /**
     * Builds a debug string by concatenation and calls toString on message, userinfo and
     * groupInfo, so nested beans print in their own form. A null String prints as 'null' in quotes
     * and a null object as a bare null. For example, messageId "m1" with message null gives
     * MessageBean{messageId='m1', ..., message=null, ...}.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "messageId='" + messageId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", time='" + time + '\'' +
                ", roomId='" + roomId + '\'' +
                ", clientMessageId='" + clientMessageId + '\'' +
                ", message=" + message +
                ", userinfo=" + userinfo +
                ", groupInfo=" + groupInfo +
                '}';
    }

    /**
     * Content of a message. The JSON object under the message key uses single-letter keys, each a
     * plain string except the nested link object under L.
     */
    public static class Message implements Parcelable {
        @SerializedName("T")
        private String text;
        @SerializedName("V")
        private String video;
        @SerializedName("VI")
        private String videoImage;
        @SerializedName("I")
        private String image;
        @SerializedName("S")
        private String stciker;
        @SerializedName("L")
        private Link link;

        public Message() {

        }

        public Message(String text, String video, String videoImage, String image, String stciker, Link link) {
            this.text = text;
            this.video = video;
            this.videoImage = videoImage;
            this.image = image;
            this.stciker = stciker;
            this.link = link;
        }

        /**
         * Reads five strings and then the Link, mirroring writeToParcel; Link's class loader lets
         * readParcelable find its CREATOR.
         */
        protected Message(Parcel in) {
            text = in.readString();
            video = in.readString();
            videoImage = in.readString();
            image = in.readString();
            stciker = in.readString();
            link = in.readParcelable(Link.class.getClassLoader());
        }

        public static final Creator<Message> CREATOR = new Creator<Message>() {
            @Override
            public Message createFromParcel(Parcel in) {
                return new Message(in);
            }

            @Override
            public Message[] newArray(int size) {
                return new Message[size];
            }
        };

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStciker() {
            return stciker;
        }

        public void setStciker(String stciker) {
            this.stciker = stciker;
        }

        public Link getLink() {
            return link;
        }

        public void setLink(Link link) {
            this.link = link;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Link is written last, so any field added to Message must be written and read at the same
         * position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(video);
            dest.writeString(videoImage);
            dest.writeString(image);
            dest.writeString(stciker);
            dest.writeParcelable(link, flags);
        }

        @Override
        public String toString() {
            return "Message{" +
                    "text='" + text + '\'' +
                    ", video='" + video + '\'' +
                    ", videoImage='" + videoImage + '\'' +
                    ", image='" + image + '\'' +
                    ", stciker='" + stciker + '\'' +
                    ", link=" + link +
                    '}';
        }
    }

    /**
     * Link data under the L key: a page URL, a second URL under canUrl, a title, an image URL and
     * a play value, all kept as strings.
     */
    public static class Link implements Parcelable {
        @SerializedName("pageUrl")
        private String pageUrl;
        @SerializedName("canUrl")
        private String canUrl;
        @SerializedName("title")
        private String title;
        @SerializedName("linkImageUrl")
        private String linkImageUrl;

        @SerializedName("play")
        private String play;

        /**
         * The no-argument constructor lets Gson create a Link before it fills the fields.
         */
        public Link() {

        }

        public Link(String pageUrl, String canUrl, String title, String linkImageUrl, String play) {
            this.pageUrl = pageUrl;
            this.canUrl = canUrl;
            this.title = title;
            this.linkImageUrl = linkImageUrl;
            this.play = play;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getCanUrl() {
            return canUrl;
        }

        public void setCanUrl(String canUrl) {
            this.canUrl = canUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLinkImageUrl() {
            return linkImageUrl;
        }

        public void setLinkImageUrl(String linkImageUrl) {
            this.linkImageUrl = linkImageUrl;
        }

        public String getPlay() {
            return play;
        }

        public void setPlay(String play) {
            this.play = play;
        }

        /**
         * Reads the five strings in writeToParcel's order; Link has no nested objects, so no class
         * loader is needed.
         */
        protected Link(Parcel in) {
            pageUrl = in.readString();
            canUrl = in.readString();
            title = in.readString();
            linkImageUrl = in.readString();
            play = in.readString();
        }

        public static final Creator<Link> CREATOR = new Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel in) {
                return new Link(in);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pageUrl);
            dest.writeString(canUrl);
            dest.writeString(title);
            dest.writeString(linkImageUrl);
            dest.writeString(play);
        }

        @Override
        public String toString() {
            return "Link{" +
                    "pageUrl='" + pageUrl + '\'' +
                    ", canUrl='" + canUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", linkImageUrl='" + linkImageUrl + '\'' +
                    ", play='" + play + '\'' +
                    '}';
        }
    }
}
