/*
 * Persists user, session, location, filter, notification, payment and badge settings as key-value
 * pairs in two private SharedPreferences files: "mainconfig" holds nearly every value, and
 * "gcmconfig" holds only the token written by setGCMToken. Each getter reads one key and returns a
 * fixed default when that key is absent. Each setter writes the key and saves it either with
 * commit, which writes before returning, or with apply, which updates memory at once and writes in
 * the background. The no-argument getInstance caches one instance built from
 * ApplicationLoader.applicationContext. List filters are stored as string sets, the last location
 * as a comma-separated string, and edited reviews as Gson JSON.
 */
package com.telvavan.pawpular.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.model.servicemodels.ReviewData;
import com.telvavan.pawpular.service.EasyLocation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every instance, cached or not, opens the same two named files, so a value written through one
 * instance is visible through any other.
 */
public class PreferenceStore {


	/**
	 * Bound to "gcmconfig", which clear() does not touch, so the token kept here survives a clear
	 * of the main file.
	 */
	private SharedPreferences gcmPref;
	private SharedPreferences preferences;
	/**
	 * Created once from the main file and reused by several setters. Each of those setters commits
	 * right after its put, so no edit is left pending for a later, unrelated commit.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Only getInstance() assigns this field; getInstance(Context) never does.
	 */
	private static PreferenceStore instance;

	/**
	 * The context must be non-null: otherwise none of the three fields is assigned, and every
	 * getter or setter on that instance throws NullPointerException.
	 */
	private PreferenceStore(Context parentContext) {
		if (parentContext != null) {
			preferences = parentContext.getSharedPreferences(
					"mainconfig", Context.MODE_PRIVATE);
			gcmPref=parentContext.getSharedPreferences("gcmconfig",Context.MODE_PRIVATE);
			// This editor writes to the main file only; setGCMToken takes its own editor from
			// gcmPref.
			editor = preferences.edit();
		}
	}

	/**
	 * Builds the instance on the first call and returns that same object afterwards. Being static
	 * synchronized, two threads racing on the first call cannot build two instances.
	 * ApplicationLoader.applicationContext must already be set at that moment, because the object
	 * built from it stays cached in the static field.
	 */
	public static synchronized PreferenceStore getInstance() {
		instance = (instance == null ? new PreferenceStore(
				ApplicationLoader.applicationContext) : instance);
		return instance;
	}

	/**
	 * Returns a new, uncached instance on every call, built from the given context. Its values
	 * land in the same files the cached instance reads.
	 */
	public static synchronized PreferenceStore getInstance(Context context) {
		return new PreferenceStore(context);
	}


	/**
	 * Boolean flag under "islogin"; it is separate from the string flag that setLogin_is keeps
	 * under "is_login".
	 */
	public synchronized void setIsLogin(boolean login) {
		editor.putBoolean("islogin", login);
		editor.commit();
	}

	public synchronized boolean getIsLogin() {
		return preferences.getBoolean("islogin", false);
	}
	/**
	 * Returns null, not an empty string, when no token was saved.
	 */
	public synchronized String getFbAccessToken() {
		return preferences.getString("fbaccesstoken", null);
	}

	public synchronized void setFbAccessToken(String token) {
		editor.putString("fbaccesstoken", token);
		editor.commit();
	}

	/**
	 * Returns an empty string rather than null when no walk id was saved.
	 */
	public synchronized String getWalkingStartedId() {
		return preferences.getString("walking_started_id", "");
	}

	public synchronized void setWalkingStartedId(String id) {
		editor.putString("walking_started_id", id);
		editor.commit();
	}

	/**
	 * The walk id is appended to the key, so each walk keeps its own flag: walkId "42" writes
	 * "pause_walk42". A null id is concatenated as the text "null".
	 */
	public synchronized void setIsPause(String walkId,boolean ispause) {
		editor.putBoolean("pause_walk" + walkId, ispause);
		editor.commit();
	}

	/**
	 * Builds the key the same way as setIsPause, so a walk that was never paused reads as false.
	 */
	public synchronized boolean getIsPause(String walkId) {
		return preferences.getBoolean("pause_walk" + walkId, false);
	}

	public synchronized String getId() {
		return preferences.getString("USERID", "");
	}

	public synchronized void setId(String empId) {
		// This local editor shadows the shared field, so the commit below saves only this put.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("USERID", empId);
		editor.commit();
	}

	/**
	 * Returns an empty string when no session was stored, so callers test for emptiness rather
	 * than null.
	 */
	public synchronized String getSessionId() {
		return preferences.getString("SESSION_ID", "");
	}

	public synchronized void setSessionId(String sessionId) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("SESSION_ID", sessionId);
		editor.commit();
	}

	public synchronized void setBusinessId(String businessid) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Business_id", businessid);
		editor.commit();
	}

	public synchronized String getBusinessId() {
		return preferences.getString("Business_id", "");
	}

	/**
	 * Keeps the login state as a string, defaulting to empty. It is independent of the boolean
	 * under "islogin", so the two can disagree.
	 */
	public synchronized void setLogin_is(String is_login) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("is_login", is_login);
		editor.commit();
	}

	public synchronized String getLogin_is() {
		return preferences.getString("is_login", "");
	}

	public synchronized void setbrd_id(String brd_id) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("brd_id", brd_id);
		editor.commit();
	}

	public synchronized String getBrdId() {
		return preferences.getString("brd_id", "");
	}

	/**
	 * Latitude is stored as text and comes back as "0" when unset. Unlike getAlat, no parsing is
	 * done here, so whatever string was saved is returned as is.
	 */
	public synchronized String getlat() {
		return preferences.getString("current_latitude", "0");
	}

	public synchronized void setlat(String lat) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("current_latitude", lat);
		editor.commit();
	}

	/**
	 * Same handling as getlat, under the longitude key; unset gives "0".
	 */
	public synchronized String getlng() {
		return preferences.getString("current_longitude", "0");
	}

	public synchronized void setlng(String lng) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("current_longitude", lng);
		editor.commit();
	}

	public synchronized String getLocation() {
		return preferences.getString("current_address", "");
	}

	public synchronized void setLocation(String location) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("current_address", location);
		editor.commit();
	}

	/**
	 * Defaults to 1 when no type was ever saved.
	 */
	public synchronized int getprefencetype() {
		return preferences.getInt("prefencetype", 1);
	}

	public synchronized void setprefencetype(int type) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("prefencetype", type);
		editor.commit();
	}

	/**
	 * Integer radius with default 180. The adoption and found radii below are strings with the
	 * same default, so the radius types are not interchangeable across these accessors.
	 */
	public synchronized int getradius() {
		return preferences.getInt("radius", 180);
	}

	public synchronized void setradius(int radius) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("radius", radius);
		editor.commit();
	}

	/**
	 * Returns null when unset. Like the other fb getters, it is not synchronized and reads
	 * preferences directly.
	 */
	public String getFbUserId() {
		return preferences.getString("fbuserid", null);
	}

	public void setFbUserId(String fbUserId) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("fbuserid", fbUserId);
		editor.commit();
	}
	public String getFbEmail() {
		return preferences.getString("fbemail", null);
	}
	public void setFbEmail(String fbEmail) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("fbemail", fbEmail);
		editor.commit();
	}
	/**
	 * This count is kept as a string with default "0", unlike int counters such as walk_count;
	 * numeric use needs parsing.
	 */
	public synchronized void setGCount(String g) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("g_count",g);
		editor.commit();
	} 
	public synchronized String getGCount() {
		return preferences.getString("g_count","0");
	}
	public synchronized void setRCount(String g) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("r_count",g);
		editor.commit();
	}
	public synchronized String getRCount() {
		return preferences.getString("r_count","0");
	}

	/**
	 * String flag that reads "0" until it is written.
	 */
	public synchronized void setIsJobs(String isJobs) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("jobs", isJobs);
		editor.commit();
	}

	public synchronized String getIsJobs() {
		return preferences.getString("jobs", "0");
	}

	/**
	 * Stores the value given, replacing any earlier one; it does not add to it.
	 */
	public synchronized void setWalkCount(int i) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("walk_count",i);
		editor.commit();
	} 
	public synchronized int getWalkCount() {
		return preferences.getInt("walk_count",0);
	}

	/**
	 * Plain int under "count", read back by getCount with default 0.
	 */
	public synchronized void setCount(int i) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("count",i);
		editor.commit();
	} 

	/**
	 * Defaults to true when the flag was never written.
	 */
	public boolean isMobileData() {
		return preferences.getBoolean("mobile_data",true);

	}

	public void setMobileData(boolean mobileData) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("mobile_data",mobileData);
		editor.commit();
	}

	public synchronized int getCount() {
		return preferences.getInt("count",0);
	}
	/**
	 * Returns null when unset; the setter below is synchronized but this getter is not.
	 */
	public String getFbFirstName() {
		return preferences.getString("fbfirstname", null);
	}
	public synchronized void setFbFirstName(String fbFirstName) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("fbfirstname",fbFirstName);
		editor.commit();
	} 

	public String getFbImageUrl() {
		return preferences.getString("fbimageurl",null);
	}
	public void setFbImageUrl(String fbImageUrl) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("fbimageurl",fbImageUrl);
		editor.commit();
	} 
	public String getFbName() {
		return preferences.getString("fbname",null);
	}
	public void setFbName(String fbname) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("fbname", fbname);
		editor.commit();
	} 
	/**
	 * Writes through the shared editor and commits at once; the getter defaults to false.
	 */
	public synchronized void setIsRemembered(boolean isRemembered) {
		editor.putBoolean("IS_REMEMBERED", isRemembered);
		editor.commit();
	}

	public synchronized boolean getIsRemembered() {
		return preferences.getBoolean("IS_REMEMBERED", false);
	}
	/**
	 * Returns null when nothing was remembered. The matching setter is spelled
	 * setRememberedUserName.
	 */
	public String getRememberedUsername() {
		return preferences.getString("REMEMBERED_USERNAME",null);
	}
	public void setRememberedUserName(String username) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("REMEMBERED_USERNAME", username);
		editor.commit();
	} 
	public String getRememberedPassword() {
		return preferences.getString("REMEMBERED_PASSWORD",null);
	}
	public void setRememberedPassword(String password) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("REMEMBERED_PASSWORD", password);
		editor.commit();
	}

	/**
	 * Rebuilds a Location from the text written by saveLastKnownLocation. Returns null when the
	 * key is missing or holds an empty string.
	 */
	public Location getLastKnownLocation(){
		String location = preferences.getString("last_known_location",null);
		if(TextUtils.isEmpty(location)){
			return null;
		}
		// stored as "latitude,longitude"
		String[] arr = location.split(",");
		// Only the first two comma-separated parts are read: "12.5,77.25" gives latitude 12.5 and
		// longitude 77.25. Text without a comma throws ArrayIndexOutOfBoundsException, and a
		// non-numeric part throws NumberFormatException. "GPS" is only the provider label set on
		// the new object.
		Location l = new Location("GPS");
		l.setLatitude(Double.parseDouble(arr[0]));
		l.setLongitude(Double.parseDouble(arr[1]));

		return l;
	}

	/**
	 * Saves EasyLocation's toString text with apply. getLastKnownLocation can parse it back only
	 * if that text is two numbers separated by a comma.
	 */
	public void saveLastKnownLocation(Location location){
		EasyLocation defaultLocation = new EasyLocation(location);
		preferences.edit().putString("last_known_location", defaultLocation.toString()).apply();
	}


	/**
	 * Returns null when unset. The token setters save with apply, but a read right after a set
	 * still sees the new value in memory.
	 */
	public String getTwitterToken(){
		return preferences.getString("twit_token",null);
	}

	public String getTwitterTokenSecret(){
		return preferences.getString("twitsecrettoken",null);
	}

	public void setTWitterToken(String token){
		preferences.edit().putString("twit_token",token).apply();
	}

	public void setTWitterTokenSecret(String secretToken){
		preferences.edit().putString("twitsecrettoken",secretToken).apply();
	}

	/**
	 * Stored as a long, so reading this key with getInt or getString would throw
	 * ClassCastException.
	 */
	public void setTwitterId(long twitterId){
		preferences.edit().putLong("twitid",twitterId).apply();
	}
	public void setTwitterFullName(String fullName){
		preferences.edit().putString("twitfname",fullName).apply();
	}
	public void setTwitterUserName(String userName){
		preferences.edit().putString("twitname",userName).apply();
	}
	public void setTwitterEmail(String email){
		preferences.edit().putString("twitemail",email).apply();
	}
	public void setTwitterUserProfileImage(String image){
		preferences.edit().putString("twitprofile",image).apply();
	}

	/**
	 * Parses the stored text on every call: unset gives 0.0, "12.5" gives 12.5, and non-numeric
	 * text throws NumberFormatException. Because setAlat takes any String, only numeric text
	 * should be saved.
	 */
	public synchronized Double getAlat() {
		return Double.parseDouble(preferences.getString("adoption_latitude",
				"0"));
	}

	public synchronized void setAlat(String flat) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("adoption_latitude", flat);
		editor.commit();
	}

	/**
	 * Parses the adoption longitude the same way as getAlat.
	 */
	public synchronized Double getAlng() {
		return Double.parseDouble(preferences.getString("adoption_longitude",
				"0"));
	}

	public synchronized void setAlng(String flng) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("adoption_longitude", flng);
		editor.commit();
	}

	public synchronized String getALocation() {
		return preferences.getString("adoption_address", "");
	}

	public synchronized void setALocation(String flocation) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("adoption_address", flocation);
		editor.commit();
	}
	/**
	 * String radius, default "180"; it must be parsed before any numeric use.
	 */
	public synchronized String getAradius() {
		return preferences.getString("adoption_radius", "180");
	}

	public synchronized void setAradius(String faradius) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("adoption_radius", faradius);
		editor.commit();
	}

	/**
	 * Default "10" when no service radius was saved.
	 */
	public synchronized String getServiceradius() {
		return preferences.getString("service_radius", "10");
	}

	public synchronized void setServiceradius(String rad) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("service_radius", rad);
		editor.commit();
	}


	/**
	 * Default "A" when nothing was saved.
	 */
	public synchronized String getSearchServiceProvider() {
		return preferences.getString("search_service_provider", "A");
	}

	public synchronized void setSearchServiceProvider(String rad) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("search_service_provider", rad);
		editor.commit();
	}


	public synchronized String getSearch() {
		return preferences.getString("search", "");
	}

	public synchronized void setSearch(String rad) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("search", rad);
		editor.commit();
	}

	/**
	 * Copies the list into a HashSet, so duplicates collapse and order is lost: ["3","1","3"] is
	 * stored as the two values "1" and "3". A null list makes addAll throw NullPointerException.
	 */
	public synchronized void setAcategories(ArrayList<String> categories) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(categories);

		editor.putStringSet("adoption_categories", set);
		editor.commit();
	}
	/**
	 * Builds a new ArrayList from the stored set. Its order follows set iteration, not the order
	 * given to setAcategories, and changing the list does not change the set that getStringSet
	 * returned. With nothing saved, the result is ["0"].
	 */
	public synchronized List<String> getAcategories() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("0");
		return new ArrayList<>(preferences.getStringSet("adoption_categories", defalutSet));
	}

	/**
	 * Same copy-to-list behavior as getAcategories; default ["0"].
	 */
	public synchronized ArrayList<String> getFcategories() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("0");
		return new ArrayList<>(preferences.getStringSet("found_categories", defalutSet));
	}
	/**
	 * Same HashSet conversion as setAcategories, so duplicates are dropped and order is not kept.
	 */
	public synchronized void setFcategories(ArrayList<String> categories) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(categories);
		editor.putStringSet("found_categories", set);
		editor.commit();
	}
	/**
	 * Default ["0"]; list order follows set iteration.
	 */
	public synchronized ArrayList<String> getFservices() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("0");
		return new ArrayList<String>(preferences.getStringSet("f_services", defalutSet));
	}
	public synchronized void setFservices(ArrayList<String> services) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(services);
		editor.putStringSet("f_services", set);
		editor.commit();
	}
	/**
	 * Default ["0"] when no distance filter was saved.
	 */
	public synchronized ArrayList<String> getFdistance() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("0");
		return new ArrayList<String>(preferences.getStringSet("found_distance", defalutSet));
	}
	public synchronized void setFdistance(ArrayList<String> distance) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(distance);
		editor.putStringSet("found_distance", set);
		editor.commit();
	}
	/**
	 * Unlike the other found-filter sets, this one defaults to ["1"] rather than ["0"].
	 */
	public synchronized ArrayList<String> getFweightId() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("1");
		return new ArrayList<String>(preferences.getStringSet("found_weight", defalutSet));
	}
	public synchronized void setFweightId(ArrayList<String> weightId) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(weightId);
		editor.putStringSet("found_weight", set);
		editor.commit();
	}

	/**
	 * Default ["0"]; the setter below drops duplicate entries.
	 */
	public synchronized ArrayList<String> getFvisit() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("0");
		return new ArrayList<String>(preferences.getStringSet("found_visit", defalutSet));
	}
	public synchronized void setFvisit(ArrayList<String> visit) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(visit);
		editor.putStringSet("found_visit", set);
		editor.commit();
	}
	/**
	 * Price bounds are strings with defaults "1" and "100". These methods do not enforce that
	 * start stays below end.
	 */
	public synchronized String getFstartprice() {
		return preferences.getString("found_start", "1");
	}

	public synchronized void setFstartprice(String fstart) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("found_start", fstart);
		editor.commit();
	}
	public synchronized String getFendprice() {
		return preferences.getString("found_end", "100");
	}

	public synchronized void setFendprice(String fend) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("found_end", fend);
		editor.commit();
	}
	/**
	 * String radius with default "180", the same default as the adoption radius.
	 */
	public synchronized String getFradius() {
		return preferences.getString("found_radius", "180");
	}

	public synchronized void setFradius(String fradius) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("found_radius", fradius);
		editor.commit();
	}
	/**
	 * getFlat parses this text, so only numeric strings should be saved.
	 */
	public synchronized void setFlat(String flat) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("s_found_latitude", flat);
		editor.commit();
	}

	/**
	 * Unset gives 0.0; non-numeric text throws NumberFormatException.
	 */
	public synchronized Double getFlat() {
		return Double.parseDouble(preferences.getString("s_found_latitude",
				"0"));
	}

	public synchronized void setFlng(String flng) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("s_found_longitude", flng);
		editor.commit();
	}

	/**
	 * Parses the found longitude the same way as getFlat.
	 */
	public synchronized Double getFlng() {
		return Double.parseDouble(preferences.getString("s_found_longitude",
				"0"));
	}

	/**
	 * Empty string when no found address was saved.
	 */
	public synchronized String getFLocation() {
		return preferences.getString("found_address", "");
	}

	public synchronized void setFLocation(String flocation) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("found_address", flocation);
		editor.commit();
	}

	/**
	 * Writes through the shared editor and commits at once. The getter reads true until this is
	 * explicitly set to false.
	 */
	public synchronized void setFcurrent(boolean iscurrent) {
		editor.putBoolean("found_currentlocation", iscurrent);
		editor.commit();
	}

	public synchronized boolean getisFcurrent() {
		return preferences.getBoolean("found_currentlocation", true);
	}
	/**
	 * Same pattern as setFcurrent, under the adoption key; it also defaults to true.
	 */
	public synchronized void setAcurrent(boolean iscurrent) {
		editor.putBoolean("adoption_currentlocation", iscurrent);
		editor.commit();
	}

	public synchronized boolean getisAcurrent() {
		return preferences.getBoolean("adoption_currentlocation", true);
	}
	/**
	 * Default "0" when no view type was saved.
	 */
	public synchronized String getViewtype() {
		return preferences.getString("view_type", "0");
	}

	public synchronized void setViewtype(String viewType) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("view_type", viewType);
		editor.commit();
	}

	/**
	 * Raw string with a null default. It is not parsed here, so its format is whatever
	 * setUserDetail was given.
	 */
	public String getUserDetail(){
		return preferences.getString("user_details",null);
	}

	/**
	 * Saved with apply: the value is visible in memory right away and reaches disk later.
	 */
	public void setUserDetail(String userDetail){
		preferences.edit().putString("user_details",userDetail).apply();
	}
	/**
	 * Null when unset; stored and returned as the raw string given to setMyPets.
	 */
	public String getMyPets(){
		return preferences.getString("my_pets",null);
	}

	public void setMyPets(String myPets){
		preferences.edit().putString("my_pets",myPets).apply();
	}

	/**
	 * Writes to the separate "gcmconfig" file through its own editor, not through the shared one
	 * bound to "mainconfig".
	 */
	public synchronized void setGCMToken(String token) {
		SharedPreferences.Editor editor = gcmPref.edit();
		editor.putString("gcm_token", token);
		editor.commit();

	}

	/**
	 * Reads from gcmPref, defaulting to an empty string, so it is unaffected by clear().
	 */
	public synchronized String getGCMToken() {
		return gcmPref.getString("gcm_token","");
	}

	/**
	 * Empties only "mainconfig" and saves with apply. The token in gcmPref survives, and every
	 * getter then falls back to its default.
	 */
	public void clear() {

		preferences.edit().clear().apply();
	}

	/**
	 * Notification settings are ints that default to 1 when unset.
	 */
	public synchronized int getlikenotif() {
		return preferences.getInt("like_notif", 1);
	}

	public synchronized void setlikenotif(int like) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("like_notif", like);
		editor.commit();
	}

	public synchronized int getfunnynotif() {
		return preferences.getInt("funny_notif", 1);
	}

	public synchronized void setfunnynotif(int funny) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("funny_notif", funny);
		editor.commit();
	}

	public synchronized int getcommentnotif() {
		return preferences.getInt("comment_notif", 1);
	}

	public synchronized void setcommentnotif(int comment) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("comment_notif", comment);
		editor.commit();
	}

	public synchronized int gettagnotif() {
		return preferences.getInt("tag_notif", 1);
	}

	public synchronized void settagnotif(int tag) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("tag_notif", tag);
		editor.commit();
	}

	public synchronized int getsharepostnotif() {
		return preferences.getInt("share_post_notif", 1);
	}

	public synchronized void setsharepostnotif(int sharepost) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("share_post_notif", sharepost);
		editor.commit();
	}

	public synchronized int getfollownotif() {
		return preferences.getInt("follow_notif", 1);
	}

	public synchronized void setfollownotif(int follow) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("follow_notif", follow);
		editor.commit();
	}

	/**
	 * The walk setting lives under "event_notif", and setwalknotif writes that same key, so a
	 * rename must change both.
	 */
	public synchronized int getwalknotif() {
		return preferences.getInt("event_notif", 1);
	}

	public synchronized void setwalknotif(int walk) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("event_notif", walk);
		editor.commit();
	}

	/**
	 * Defaults to 1 like the other notification settings, under "post_notif".
	 */
	public synchronized int getNewPostNotification() {
		return preferences.getInt("post_notif", 1);
	}

	public synchronized void setNewPostNotification(int newPostNotification) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("post_notif", newPostNotification);
		editor.commit();
	}

	/**
	 * Badge setters replace the stored count; to increase a badge, read it with the matching
	 * getter and write back the sum. Each count defaults to 0.
	 */
	public synchronized void setAppBadges(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("appbadgescount",value);
		editor.commit();
	} 
	public synchronized int getAppBadgesCount() {
		return preferences.getInt("appbadgescount",0);
	}
	public synchronized void setSliderBadges(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("sliderbadgescount",value);
		editor.commit();
	} 
	public synchronized int getSliderBadges() {
		return preferences.getInt("sliderbadgescount",0);
	}
	public synchronized void setNotiBadges(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("notibadgescount",value);
		editor.commit();
	} 
	public synchronized int getNotiBadges() {
		return preferences.getInt("notibadgescount",0);
	}
	public synchronized void setChatBadges(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("chatbadgescount",value);
		editor.commit();
	} 
	public synchronized int getChatBadges() {
		return preferences.getInt("chatbadgescount",0);
	}


	/**
	 * Default "10"; it is stored as a string, so parse it before any numeric comparison.
	 */
	public synchronized String getFilterRadius() {
		return preferences.getString("filter_radius", "10");
	}

	public synchronized void setFilterRadius(String rad) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("filter_radius", rad);
		editor.commit();
	}

	/**
	 * The default is the range text "0-15", not a plain number, so Integer.parseInt on it would
	 * throw NumberFormatException.
	 */
	public synchronized String getServiceRadiusForMyService() {
		return preferences.getString("service_radius_for", "0-15");
	}

	public synchronized void setServiceRadiusForMyService(String rad) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("service_radius_for", rad);
		editor.commit();
	}

	/**
	 * Card fields are separate strings, each null when unset. Updating one leaves the others
	 * unchanged, so a partial update can mix values from different cards.
	 */
	public synchronized void setSelectedCardNumber(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("selected_card_number",value);
		editor.commit();
	}
	public synchronized String getSelectedCardNumber() {
		return preferences.getString("selected_card_number",null);
	}

	public synchronized void setSelectedCardExpMonth(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("selected_card_exp_month",value);
		editor.commit();
	}
	public synchronized String getSelectedCardExpMonth() {
		return preferences.getString("selected_card_exp_month",null);
	}

	public synchronized void setSelectedCardExpYear(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("selected_card_exp_year",value);
		editor.commit();
	}
	public synchronized String getSelectedCardExpYear() {
		return preferences.getString("selected_card_exp_year",null);
	}

	public synchronized void setSelectedCardHolderName(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("selected_card_holder_name",value);
		editor.commit();
	}
	public synchronized String getSelectedCardHolderName() {
		return preferences.getString("selected_card_holder_name",null);
	}
	public synchronized void setSelectedCardCvcCode(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("selected_card_cvc_code",value);
		editor.commit();
	}
	public synchronized String getSelectedCardCvcCode() {
		return preferences.getString("selected_card_cvc_code",null);
	}

	/**
	 * The key is spelled "selectd_card_type", and saved values are found only under that exact
	 * spelling.
	 */
	public synchronized void setSelectedCardType(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("selectd_card_type",value);
		editor.commit();
	}
	public synchronized String getSelectedCardType() {
		return preferences.getString("selectd_card_type",null);
	}

	public synchronized void setSelectedCardId(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("selected_card_id",value);
		editor.commit();
	}
	public synchronized String getSelectedCardId() {
		return preferences.getString("selected_card_id",null);
	}

	public synchronized void setSelectedCardStripeCustomerId(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("selected_card_stripe_customer_id",value);
		editor.commit();
	}
	public synchronized String getSelectedCardStripeCustomerId() {
		return preferences.getString("selected_card_stripe_customer_id",null);
	}

	/**
	 * Uses a different key from the selected card's customer id, so the two values can differ.
	 */
	public synchronized void setStripe_customerId(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("stripe_customer_id",value);
		editor.commit();
	}
	public synchronized String getStripe_customerId() {
		return preferences.getString("stripe_customer_id",null);
	}
	/**
	 * Null when unset; saved with apply.
	 */
	public String getServiceWeightTiming(){
		return preferences.getString("service_weight_time",null);
	}

	public void setServiceWeightTiming(String weightTimings){
		preferences.edit().putString("service_weight_time",weightTimings).apply();
	}

	/**
	 * Service filter flags default to false and are saved with apply. Their setters take a boxed
	 * Boolean, so passing null throws NullPointerException when it is unboxed for putBoolean.
	 */
	public boolean dropInVisitFilered() {
		return preferences.getBoolean("dropFiltered",false);
	}

	public void setDropInVisitFilered(Boolean isFilter) {
		preferences.edit().putBoolean("dropFiltered",isFilter).apply();
	}

	public boolean petWalkingFilered() {
		return preferences.getBoolean("petWalkingFiltered",false);
	}

	public void setPetWalkingFilered(Boolean isFilter) {
		preferences.edit().putBoolean("petWalkingFiltered",isFilter).apply();
	}
	public boolean boardingFiltered() {
		return preferences.getBoolean("boardingFiltered",false);
	}
	public void setBoardingFiltered(Boolean isFilter) {
		preferences.edit().putBoolean("boardingFiltered",isFilter).apply();
	}

	public boolean houseSittingFilered() {
		return preferences.getBoolean("houseFiltered",false);
	}
	public void setHouseSittingFilered(Boolean isFilter) {
		preferences.edit().putBoolean("houseFiltered",isFilter).apply();
	}

	/**
	 * putBoolean returns the shared editor, so the chained commit saves this change immediately.
	 */
	public void setIsSFilterSet(boolean isSet){
		editor.putBoolean("sfiltered",isSet).commit();
	}

	public boolean isSFilterSet(){
		return preferences.getBoolean("sfiltered",false);
	}

	/**
	 * Service badge count, default 0; the setter replaces rather than adds.
	 */
	public synchronized void setServiceBadges(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("servicebadgescount",value);
		editor.commit();
	}
	public synchronized int getServiceBadges() {
		return preferences.getInt("servicebadgescount",0);
	}
	public synchronized void setServiceProviderBadges(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("serviceproviderbadgescount",value);
		editor.commit();
	}
	public synchronized int getServiceProviderBadges() {
		return preferences.getInt("serviceproviderbadgescount",0);
	}

	/**
	 * Verification and subscription values are strings with null defaults, so a value never
	 * written can be told apart from one saved as empty.
	 */
	public synchronized void setbg_check(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("bg_check",value);
		editor.commit();
	}
	public synchronized String getBg_check() {
		return preferences.getString("bg_check",null);
	}

	public synchronized void setDocVerified(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("doc_verified",value);
		editor.commit();
	}
	public synchronized String getDocVerified() {
		return preferences.getString("doc_verified",null);
	}

	public synchronized void setis_cancel_sub(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("is_cancel_sub",value);
		editor.commit();
	}
	public synchronized String getIs_cancel_sub() {
		return preferences.getString("is_cancel_sub",null);
	}

	public synchronized void setIs_sub(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("is_sub",value);
		editor.commit();
	}
	public synchronized String getIs_sub() {
		return preferences.getString("is_sub",null);
	}

	public synchronized void setSubscription_planId(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("subscription_planid",value);
		editor.commit();
	}
	public synchronized String getSubscription_planId() {
		return preferences.getString("subscription_planid",null);
	}

	public synchronized void setSubscription_price(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("subscription_price",value);
		editor.commit();
	}
	public synchronized String getSubscription_price() {
		return preferences.getString("subscription_price",null);
	}

	/**
	 * Shared editor, committed at once; reads false until it is set.
	 */
	public synchronized void setCancelOnceOnHome(boolean login) {
		editor.putBoolean("iscancelonce", login);
		editor.commit();
	}

	public synchronized boolean getCancelOnceOnHome() {
		return preferences.getBoolean("iscancelonce", false);
	}

	/**
	 * Shared editor, committed at once; reads false until it is set.
	 */
	public synchronized void setIsAlreadyRated(boolean isAlreadyRated) {
		editor.putBoolean("isRated", isAlreadyRated);
		editor.commit();
	}

	public synchronized boolean getIsAlreadyRated() {
		return preferences.getBoolean("isRated", false);
	}
	/**
	 * The date is stored as whatever string the caller passes, with no format imposed; null when
	 * unset. Key spelled "oppened_date".
	 */
	public synchronized void setOpenedDate(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("oppened_date",value);
		editor.commit();
	}
	public synchronized String getOpenedDate() {
		return preferences.getString("oppened_date",null);
	}
	/**
	 * Open counter, default 0; the setter overwrites rather than increments.
	 */
	public synchronized void setAppOpenCount(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("app_oppened_count",value);
		editor.commit();
	}
	public synchronized int getAppOpenCount() {
		return preferences.getInt("app_oppened_count",0);
	}

	/**
	 * Shared editor, committed at once; reads false until it is set.
	 */
	public synchronized void setNotInterested(boolean notInterested) {
		editor.putBoolean("not_interested", notInterested);
		editor.commit();
	}

	public synchronized boolean getNotInterested() {
		return preferences.getBoolean("not_interested", false);
	}


	/**
	 * The banner date and count use their own keys, so they are tracked apart from getOpenedDate
	 * and getAppOpenCount.
	 */
	public synchronized void setOpenedDateBanner(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("oppened_date_banner",value);
		editor.commit();
	}
	public synchronized String getOpenedDateBanner() {
		return preferences.getString("oppened_date_banner",null);
	}
	public synchronized void setAppOpenCountBanner(int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("app_oppened_count_banner",value);
		editor.commit();
	}
	public synchronized int getAppOpenCountBanner() {
		return preferences.getInt("app_oppened_count_banner",0);
	}


	/**
	 * Room and friend ids default to an empty string, not null.
	 */
	public synchronized void setCurrentRoomId(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("current_room_id",value);
		editor.commit();
	}
	public synchronized String getCurrentRoomId() {
		return preferences.getString("current_room_id","");
	}

	public synchronized void setCurrentFriendId(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("current_friend_id",value);
		editor.commit();
	}
	public synchronized String getCurrentFriendId() {
		return preferences.getString("current_friend_id","");
	}

	/**
	 * Null when unset; the setter saves with apply.
	 */
	public String getFilledDetail(){
		return preferences.getString("filled_detail",null);
	}

	public void setFilledDetail(String filledDetail){
		preferences.edit().putString("filled_detail",filledDetail).apply();
	}

	/**
	 * Fee values are strings with null defaults and are returned without parsing.
	 */
	public synchronized void setFeesTrans(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("trans_fees",value);
		editor.commit();
	}

	public synchronized String getFeesTrans() {
		return preferences.getString("trans_fees",null);
	}

	public synchronized void setFeesTrans100(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("trans_fees100",value);
		editor.commit();
	}

	public synchronized String getFeesTrans100() {
		return preferences.getString("trans_fees100",null);
	}

	/**
	 * Null when unset; returned as the raw string given.
	 */
	public synchronized void setBgPriceData(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("bg_price_data",value);
		editor.commit();
	}

	public synchronized String getBgPriceData() {
		return preferences.getString("bg_price_data",null);
	}


	/**
	 * Writes through the shared editor; putBoolean returns it, so the chained commit saves this
	 * change.
	 */
	public void setIsGFilterSet(boolean isSet){
		editor.putBoolean("gfiltered",isSet).commit();
	}

	public boolean isGFilterSet(){
		return preferences.getBoolean("gfiltered",false);
	}

	/**
	 * These filter sets default to ["1"] for categories and weight and ["0"] for distance. Each
	 * setter stores a HashSet copy, so duplicates and order are lost.
	 */
	public synchronized ArrayList<String> getGcategories() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("1");
		return new ArrayList<String>(preferences.getStringSet("g_categories", defalutSet));
	}
	public synchronized void setGcategories(ArrayList<String> categories) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(categories);
		editor.putStringSet("g_categories", set);
		editor.commit();
	}

	public synchronized ArrayList<String> getGdistance() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("0");
		return new ArrayList<String>(preferences.getStringSet("g_distance", defalutSet));
	}
	public synchronized void setGdistance(ArrayList<String> distance) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(distance);
		editor.putStringSet("g_distance", set);
		editor.commit();
	}

	public synchronized ArrayList<String> getGweightId() {
		Set<String> defalutSet = new HashSet<>(0);
		defalutSet.add("1");
		return new ArrayList<String>(preferences.getStringSet("g_weight", defalutSet));
	}
	public synchronized void setGweightId(ArrayList<String> weightId) {
		SharedPreferences.Editor editor = preferences.edit();
		Set<String> set = new HashSet<String>();
		set.addAll(weightId);
		editor.putStringSet("g_weight", set);
		editor.commit();
	}

	/**
	 * String price bounds with defaults "1" and "100", the same as the found-price pair.
	 */
	public synchronized String getGstartprice() {
		return preferences.getString("g_start", "1");
	}
	public synchronized void setGstartprice(String fstart) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("g_start", fstart);
		editor.commit();
	}

	public synchronized String getGendprice() {
		return preferences.getString("g_end", "100");
	}
	public synchronized void setGendprice(String fend) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("g_end", fend);
		editor.commit();
	}

	/**
	 * Default "50", unlike the found and adoption radii, which default to "180".
	 */
	public synchronized String getGradius() {
		return preferences.getString("g_radius", "50");
	}
	public synchronized void setGradius(String fradius) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("g_radius", fradius);
		editor.commit();
	}

	public synchronized void setGlat(String glat) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("g_lat", glat);
		editor.commit();
	}

	/**
	 * Unset gives 0.0; non-numeric text saved by setGlat throws NumberFormatException here.
	 */
	public synchronized Double getGlat() {
		return Double.parseDouble(preferences.getString("g_lat",
				"0"));
	}

	public synchronized void setGlng(String glng) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("g_lng", glng);
		editor.commit();
	}

	public synchronized Double getGlng() {
		return Double.parseDouble(preferences.getString("g_lng",
				"0"));
	}

	/**
	 * Empty string when no address was saved.
	 */
	public synchronized String getGLocation() {
		return preferences.getString("g_address", "");
	}

	public synchronized void setGLocation(String location) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("g_address", location);
		editor.commit();
	}

	/**
	 * Shared editor, committed at once. getisGcurrent reads true until this is set false.
	 */
	public synchronized void setGcurrent(boolean iscurrent) {
		editor.putBoolean("g_current_location", iscurrent);
		editor.commit();
	}

	public synchronized boolean getisGcurrent() {
		return preferences.getBoolean("g_current_location", true);
	}

	/**
	 * Serializes the whole list to one JSON string with Gson, replacing any saved list, and
	 * commits it on the shared editor. A null list is written as the JSON text "null".
	 */
	public synchronized void setEditReview(ArrayList<ReviewData> reviews) {
		Gson gson = new Gson();
		String json = gson.toJson(reviews);
		editor.putString("Edit_Review_List", json);
		editor.commit();

	}

	/**
	 * Reads back the JSON saved by setEditReview. Gson builds an ArrayList for a List target,
	 * which the declared return type relies on. With nothing saved, the empty default makes Gson
	 * return null, so callers must check for null.
	 */
	public ArrayList<ReviewData> getEditReview() {
		Gson gson = new Gson();
		String json = preferences.getString("Edit_Review_List", "");
		// The anonymous TypeToken subclass keeps ReviewData as the element type at run time, so
		// entries come back as ReviewData objects rather than generic maps.
		return gson.fromJson(json, new TypeToken<List<ReviewData>>(){}.getType());
	}



}
