/*
 * Models a comment payload that Gson fills from JSON through the @SerializedName keys, that
 * LitePal can store as a table row, and that can move between Android components as a Parcel.
 * Beside the text and commenter fields it carries message and code, plus two lists of its own type
 * under the keys "comments" and "allcomments", so one object can hold a tree of nested comments.
 * The parcel constructor and writeToParcel must handle the twelve fields in the same order.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class PostCommentData extends LitePalSupport implements Parcelable, Serializable {


    /**
     * LitePal maps this field to a NOT NULL column, so the database rejects a row whose message is
     * null.
     */
    @SerializedName("message")
    @Column(nullable = false)
    private String message;
    @SerializedName("code")
    private int code;
    @SerializedName("cmtId")
    private String cmtId;
    @SerializedName("userid")
    private String userid;
    @SerializedName("username")
    private String username;
    @SerializedName("commentedby")
    private String commentedby;
    @SerializedName("commentedbyImg")
    private String commentedbyImg;
    @SerializedName("commentedbythumbImg")
    private String commentedbythumbImg;
    @SerializedName("comment")
    private String comment;
    @SerializedName("created_on")
    private String created_on;
    /**
     * The JSON key "comments" fills a field named postCommentData, so the accessors use the Java
     * name, not the JSON one.
     */
    @SerializedName("comments")
    private List<PostCommentData> postCommentData;
    @SerializedName("allcomments")
    private List<PostCommentData> allcomments;

    /**
     * Reads values back in exactly the order writeToParcel wrote them; one field out of step
     * shifts every later read.
     */
    protected PostCommentData(Parcel in) {
        message = in.readString();
        code = in.readInt();
        cmtId = in.readString();
        userid = in.readString();
        username = in.readString();
        commentedby = in.readString();
        commentedbyImg = in.readString();
        commentedbythumbImg = in.readString();
        comment = in.readString();
        created_on = in.readString();
        // readArrayList uses this class's loader to resolve the stored class names, so each nested
        // comment is rebuilt through CREATOR in turn, as deep as the tree goes; a list written as
        // null reads back as null.
        postCommentData = in.readArrayList(PostCommentData.class.getClassLoader());
        allcomments = in.readArrayList(PostCommentData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeString(cmtId);
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(commentedby);
        dest.writeString(commentedbyImg);
        dest.writeString(commentedbythumbImg);
        dest.writeString(comment);
        dest.writeString(created_on);
        // writeList sends each element through writeValue, which records the element's class name
        // before its data; a null list is written as a marker that reads back as null.
        dest.writeList(postCommentData);
        dest.writeList(allcomments);
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCmtId() {
        return cmtId;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCommentedby() {
        return commentedby;
    }

    public void setCommentedby(String commentedby) {
        this.commentedby = commentedby;
    }

    public String getCommentedbyImg() {
        return commentedbyImg;
    }

    public void setCommentedbyImg(String commentedbyImg) {
        this.commentedbyImg = commentedbyImg;
    }

    public String getCommentedbythumbImg() {
        return commentedbythumbImg;
    }

    public void setCommentedbythumbImg(String commentedbythumbImg) {
        this.commentedbythumbImg = commentedbythumbImg;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public List<PostCommentData> getPostCommentData() {
        return postCommentData;
    }

    public void setPostCommentData(List<PostCommentData> postCommentData) {
        this.postCommentData = postCommentData;
    }

    public List<PostCommentData> getAllcomments() {
        return allcomments;
    }

    public void setAllcomments(List<PostCommentData> allcomments) {
        this.allcomments = allcomments;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this factory by the exact name CREATOR; PostData also uses it through
     * createTypedArrayList.
     */
    public static final Creator<PostCommentData> CREATOR = new Creator<PostCommentData>() {
        @Override
        public PostCommentData createFromParcel(Parcel in) {
            return new PostCommentData(in);
        }

        @Override
        public PostCommentData[] newArray(int size) {
            return new PostCommentData[size];
        }
    };
}
