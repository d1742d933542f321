/*
 * Holds one record of ids, poster details, post data, tag and invite strings, a status, a nested
 * ReviewsDetailData and a thumbnail string, and passes it between Android components as a Parcel.
 * The setters and getters each touch a single field. The Parcel constructor and writeToParcel both
 * move 23 strings, then the nested review object, then profile_thumb_img, and they must keep that
 * order in step.
 */
package com.telvavan.pawpular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvavan.pawpular.model.servicemodels.ReviewsDetailData;

public class NotData implements Parcelable {
    /**
     * The fields are package-private, so classes in the same package can set them directly without
     * the setters.
     */
    String R_id;
    String id;
    String postedbyid;
    String postedbyusername;
    String postedbydisplayname;
    String postedbyimg;
    String postedbythumbimg;
    String title;
    String postdataname;
    String postdatatype;
    String posted_date;
    String posted_on;
    String post_for;
    String postvideoimage;
    String mentiondpname;
    /**
     * These eight fields are declared together and all are parceled; displayname and status come
     * right after postdata_thumb.
     */
    String tagguser, taggpet, to_tag, notif_for, invite_id, postdata_thumb, displayname, status;
    /**
     * This object is written with writeParcelable, which means ReviewsDetailData implements
     * Parcelable. A null value round-trips as null.
     */
    private ReviewsDetailData reviewdetail;
    private String profile_thumb_img;

    /**
     * Leaves every field null for filling through the setters.
     */
    public NotData() {
    }

    public String getR_id() {
        return R_id;
    }

    /**
     * The parameter r_id is stored into the field R_id; the names differ only in case.
     */
    public void setR_id(String r_id) {
        this.R_id = r_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostedbyid() {
        return postedbyid;
    }

    public void setPostedbyid(String postedbyid) {
        this.postedbyid = postedbyid;
    }

    public String getPostedbyusername() {
        return postedbyusername;
    }

    public void setPostedbyusername(String postedbyusername) {
        this.postedbyusername = postedbyusername;
    }

    public String getPostedbydisplayname() {
        return postedbydisplayname;
    }

    public void setPostedbydisplayname(String postedbydisplayname) {
        this.postedbydisplayname = postedbydisplayname;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostdataname() {
        return postdataname;
    }

    public void setPostdataname(String postdataname) {
        this.postdataname = postdataname;
    }

    public String getPostdatatype() {
        return postdatatype;
    }

    public void setPostdatatype(String postdatatype) {
        this.postdatatype = postdatatype;
    }

    public String getPosted_date() {
        return posted_date;
    }

    public void setPosted_date(String posted_date) {
        this.posted_date = posted_date;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public void setPosted_on(String posted_on) {
        this.posted_on = posted_on;
    }

    public String getPost_for() {
        return post_for;
    }

    public void setPost_for(String post_for) {
        this.post_for = post_for;
    }

    public String getPostvideoimage() {
        return postvideoimage;
    }

    public void setPostvideoimage(String postvideoimage) {
        this.postvideoimage = postvideoimage;
    }

    public String getMentiondpname() {
        return mentiondpname;
    }

    public void setMentiondpname(String mentiondpname) {
        this.mentiondpname = mentiondpname;
    }

    public String getTagguser() {
        return tagguser;
    }

    public void setTagguser(String tagguser) {
        this.tagguser = tagguser;
    }

    public String getTaggpet() {
        return taggpet;
    }

    public void setTaggpet(String taggpet) {
        this.taggpet = taggpet;
    }

    public String getTo_tag() {
        return to_tag;
    }

    public void setTo_tag(String to_tag) {
        this.to_tag = to_tag;
    }

    public String getNotif_for() {
        return notif_for;
    }

    public void setNotif_for(String notif_for) {
        this.notif_for = notif_for;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getPostdata_thumb() {
        return postdata_thumb;
    }

    public void setPostdata_thumb(String postdata_thumb) {
        this.postdata_thumb = postdata_thumb;
    }

    /**
     * Reads the 23 strings in writeToParcel's order, then the review object, then
     * profile_thumb_img. Adding a field in one method but not at the same position in the other
     * shifts every later value. For example, status would then be read where the review object was
     * written.
     */
    protected NotData(Parcel in) {
        R_id = in.readString();
        id = in.readString();
        postedbyid = in.readString();
        postedbyusername = in.readString();
        postedbydisplayname = in.readString();
        postedbyimg = in.readString();
        postedbythumbimg = in.readString();
        title = in.readString();
        postdataname = in.readString();
        postdatatype = in.readString();
        posted_date = in.readString();
        posted_on = in.readString();
        post_for = in.readString();
        postvideoimage = in.readString();
        mentiondpname = in.readString();
        tagguser = in.readString();
        taggpet = in.readString();
        to_tag = in.readString();
        notif_for = in.readString();
        invite_id = in.readString();
        postdata_thumb = in.readString();
        displayname = in.readString();
        status = in.readString();
        // The ReviewsDetailData class loader lets readParcelable find the class named in the
        // parcel.
        reviewdetail = in.readParcelable(ReviewsDetailData.class.getClassLoader());
        profile_thumb_img = in.readString();

    }

    /**
     * Android finds this factory by the name CREATOR. newArray returns an array of nulls for the
     * framework to fill.
     */
    public static final Creator<NotData> CREATOR = new Creator<NotData>() {
        @Override
        public NotData createFromParcel(Parcel in) {
            return new NotData(in);
        }

        @Override
        public NotData[] newArray(int size) {
            return new NotData[size];
        }
    };

    /**
     * The accessors for displayname, status, reviewdetail and profile_thumb_img follow the
     * CREATOR, but they work like the earlier plain setters and getters.
     */
    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setReviewdetail(ReviewsDetailData reviewdetail) {
        this.reviewdetail = reviewdetail;
    }

    public ReviewsDetailData getReviewdetail() {
        return reviewdetail;
    }

    public void setProfile_thumb_img(String profile_thumb_img) {
        this.profile_thumb_img = profile_thumb_img;
    }

    public String getProfile_thumb_img() {
        return profile_thumb_img;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each writeString here pairs with the readString at the same position in the Parcel
        // constructor; R_id goes first.
        parcel.writeString(R_id);
        parcel.writeString(id);
        parcel.writeString(postedbyid);
        parcel.writeString(postedbyusername);
        parcel.writeString(postedbydisplayname);
        parcel.writeString(postedbyimg);
        parcel.writeString(postedbythumbimg);
        parcel.writeString(title);
        parcel.writeString(postdataname);
        parcel.writeString(postdatatype);
        parcel.writeString(posted_date);
        parcel.writeString(posted_on);
        parcel.writeString(post_for);
        parcel.writeString(postvideoimage);
        parcel.writeString(mentiondpname);
        parcel.writeString(tagguser);
        parcel.writeString(taggpet);
        parcel.writeString(to_tag);
        parcel.writeString(notif_for);
        parcel.writeString(invite_id);
        parcel.writeString(postdata_thumb);
        parcel.writeString(displayname);
        parcel.writeString(status);
        // The flags value i is passed through, so the nested object is written with the same flags
        // as this one.
        parcel.writeParcelable(reviewdetail, i);
        // profile_thumb_img is written after the nested object, matching its last read in the
        // constructor. New fields belong after it in both methods.
        parcel.writeString(profile_thumb_img);

    }
}
