/*
 * Models one feed post that LitePal can store, that implements Serializable, and that can travel
 * between Android components as a Parcel. Most fields are strings, including the counts, while the
 * is_comment, is_fav, is_funny and is_share flags are ints; a post also holds a TaggedData, a list
 * of PostCommentData and an RssFeed.Item. The size getters substitute screen-based defaults when
 * no size was set, and the parcel constructor must read fields in the order writeToParcel writes
 * them.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.gson.RssFeed;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class PostData extends LitePalSupport implements Parcelable, Serializable {


    private String postforid;


    /**
     * LitePal gives this column a default of "unknown" and a unique constraint, so no two stored
     * rows can share an id, including the default value.
     */
    @Column(defaultValue = "unknown", unique = true)
    private String id;

    private String title;

    private String by_device;

    private String postdataname;

    private String postedbyid;

    private String postdatatype;

    private String sharelink;

    /**
     * Counts here and in sharecount, favoritecount and funnycount are held as text, so any
     * arithmetic needs a parse first.
     */
    private String commentcount;

    private String sharecount;

    private TaggedData taggeddata;

    private String favoritecount;

    private String funnycount;

    private String taggedid;

    /**
     * These flags are ints, while is_follow is a String, so comparisons must use the matching
     * type.
     */
    private int is_comment;

    private int is_fav;

    private int is_funny;

    private int is_share;

    private String posted_date;

    private String is_follow;

    private String postedbyimg;

    private String postedbythumbimg;

    private String postedbydisplayname;

    private String postedbyusername;

    private String post_for;

    /**
     * Raw size strings as set; the getters below replace null or empty values with defaults.
     */
    private String post_height;
    private String post_width;
    private String postvideoimage;
    /**
     * Neither this flag nor item is written to the parcel, so a post rebuilt by CREATOR has false
     * and null here.
     */
    private boolean isForSuggestion;

    public PostData() {
    }

    public String getPostforid() {
        return postforid;
    }

    public void setPostforid(String postforid) {
        this.postforid = postforid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBy_device() {
        return by_device;
    }

    public void setBy_device(String by_device) {
        this.by_device = by_device;
    }

    public String getPostdataname() {
        return postdataname;
    }

    public void setPostdataname(String postdataname) {
        this.postdataname = postdataname;
    }

    public String getPostedbyid() {
        return postedbyid;
    }

    public void setPostedbyid(String postedbyid) {
        this.postedbyid = postedbyid;
    }

    public String getPostdatatype() {
        return postdatatype;
    }

    public void setPostdatatype(String postdatatype) {
        this.postdatatype = postdatatype;
    }

    public String getSharelink() {
        return sharelink;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getSharecount() {
        return sharecount;
    }

    public void setSharecount(String sharecount) {
        this.sharecount = sharecount;
    }

    public TaggedData getTaggeddata() {
        return taggeddata;
    }

    public void setTaggeddata(TaggedData taggeddata) {
        this.taggeddata = taggeddata;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(String favoritecount) {
        this.favoritecount = favoritecount;
    }

    public String getFunnycount() {
        return funnycount;
    }

    public void setFunnycount(String funnycount) {
        this.funnycount = funnycount;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public int getIs_funny() {
        return is_funny;
    }

    public void setIs_funny(int is_funny) {
        this.is_funny = is_funny;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public String getPosted_date() {
        return posted_date;
    }

    public void setPosted_date(String posted_date) {
        this.posted_date = posted_date;
    }

    /**
     * Held as an ArrayList because createTypedArrayList returns that type when the post is
     * unparceled.
     */
    private ArrayList<PostCommentData> postcomments;

    public ArrayList<PostCommentData> getPostcomments() {
        return postcomments;
    }

    public void setPostcomments(ArrayList<PostCommentData> postcomments) {
        this.postcomments = postcomments;
    }

    public String getPostedbyimg() {
        return postedbyimg;
    }

    public void setPostedbyimg(String postedbyimg) {
        this.postedbyimg = postedbyimg;
    }

    public String getPostedbythumbimg() {
        return postedbythumbimg;
    }

    public void setPostedbythumbimg(String postedbythumbimg) {
        this.postedbythumbimg = postedbythumbimg;
    }

    public String getPostedbydisplayname() {
        return postedbydisplayname;
    }

    public void setPostedbydisplayname(String postedbydisplayname) {
        this.postedbydisplayname = postedbydisplayname;
    }

    public String getPostedbyusername() {
        return postedbyusername;
    }

    public void setPostedbyusername(String postedbyusername) {
        this.postedbyusername = postedbyusername;
    }

    public String getTaggedid() {
        return taggedid;
    }

    public void setTaggedid(String taggedid) {
        this.taggedid = taggedid;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getPost_for() {
        return post_for;
    }

    public void setPost_for(String post_for) {
        this.post_for = post_for;
    }

    public String getPost_height() {
        // Null or empty post_height yields String.valueOf(AndroidUtilities.dp(200f)); any other
        // string, even one that is not a number, is returned as-is. For example "480" returns
        // "480", while "" returns the dp result for 200 as text.
        return TextUtils.isEmpty(post_height) ? String.valueOf(AndroidUtilities.dp(200f)) : post_height;
    }

    public void setPost_height(String post_height) {
        this.post_height = post_height;
    }

    public String getPost_width() {
        // Falls back to the widthPixels of AndroidUtilities.displayMetrics, as text, when
        // post_width is null or empty; "720" is returned unchanged.
        return TextUtils.isEmpty(post_width) ? String.valueOf(AndroidUtilities.displayMetrics.widthPixels) : post_width;
    }

    public void setPost_width(String post_width) {
        this.post_width = post_width;
    }

    public String getPostvideoimage() {
        return postvideoimage;
    }

    public void setPostvideoimage(String postvideoimage) {
        this.postvideoimage = postvideoimage;
    }
    private RssFeed.Item item;

    public RssFeed.Item getItem() {
        return item;
    }

    public void setItem(RssFeed.Item item) {
        this.item = item;
    }

    /**
     * A missing or extra read here shifts every value after it.
     */
    protected PostData(Parcel in) {
        id = in.readString();
        postforid = in.readString();
        is_follow = in.readString();
        taggedid = in.readString();
        title = in.readString();
        by_device = in.readString();
        postdataname = in.readString();
        postedbyid = in.readString();
        postdatatype = in.readString();
        // Pairs with writeTypedList: no class names are stored, each element is built by
        // PostCommentData.CREATOR, and a list written as null comes back null.
        postcomments = in.createTypedArrayList(PostCommentData.CREATOR);
        sharelink = in.readString();
        commentcount = in.readString();
        sharecount = in.readString();
        // Uses TaggedData's class loader to resolve the class name that writeParcelable stored; a
        // null value stays null.
        taggeddata = in.readParcelable(TaggedData.class.getClassLoader());
        favoritecount = in.readString();
        funnycount = in.readString();
        is_comment = in.readInt();
        is_fav = in.readInt();
        is_funny = in.readInt();
        is_share = in.readInt();
        posted_date = in.readString();
        postedbyimg = in.readString();
        postedbythumbimg = in.readString();
        postedbydisplayname = in.readString();
        postedbyusername = in.readString();
        post_for = in.readString();
        post_height = in.readString();
        post_width = in.readString();
        postvideoimage = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor
        dest.writeString(id);
        dest.writeString(postforid);
        dest.writeString(is_follow);
        dest.writeString(taggedid);
        dest.writeString(title);
        dest.writeString(by_device);
        dest.writeString(postdataname);
        dest.writeString(postedbyid);
        dest.writeString(postdatatype);
        dest.writeTypedList(postcomments);
        dest.writeString(sharelink);
        dest.writeString(commentcount);
        dest.writeString(sharecount);
        dest.writeParcelable(taggeddata, flags);
        dest.writeString(favoritecount);
        dest.writeString(funnycount);
        dest.writeInt(is_comment);
        dest.writeInt(is_fav);
        dest.writeInt(is_funny);
        dest.writeInt(is_share);
        dest.writeString(posted_date);
        dest.writeString(postedbyimg);
        dest.writeString(postedbythumbimg);
        dest.writeString(postedbydisplayname);
        dest.writeString(postedbyusername);
        dest.writeString(post_for);
        // The raw fields are written, not the getter results, so an empty height or width stays
        // empty across the parcel and the default is computed again on the reading side.
        dest.writeString(post_height);
        dest.writeString(post_width);
        dest.writeString(postvideoimage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this factory up by the name CREATOR when reading a PostData from a parcel.
     */
    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        @Override
        public PostData createFromParcel(Parcel in) {
            return new PostData(in);
        }

        @Override
        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };

    public boolean isForSuggestion() {
        return isForSuggestion;
    }

    public void setForSuggestion(boolean forSuggestion) {
        isForSuggestion = forSuggestion;
    }
}
