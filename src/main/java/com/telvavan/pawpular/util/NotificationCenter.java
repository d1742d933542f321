/*
 * One lazily created instance holds a map from event id to the observers registered for that id.
 * addObserver and removeObserver edit the map under its own lock. postNotificationName copies the
 * id's list under that lock, then calls each delegate outside it. Arguments travel as an untyped
 * varargs array, so posters and receivers must agree on their count, order and types for each id.
 * Observers stay registered until they are removed, so a screen that is gone keeps receiving posts
 * unless it removes itself.
 */
package com.telvavan.pawpular.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-app event bus: screens register for numeric event ids and get every post of that id, with
 * its arguments, on the thread that posted it.
 */
public class NotificationCenter {

    /**
     * The ids are only keys into the observer map, so each must stay distinct; two constants with
     * the same value would receive each other's posts.
     */
    public static final int addReview = 1;
    public static final int addReviewForBooking = 2;
    public static final int address = 3;
    public static final int albumsDidLoaded = 4;
    public static final int businessType = 5;
    public static final int calendarClickable = 6;
    public static final int cancelBooking = 7;
    public static final int cancelBookingForNotification = 8;
    public static final int cardupdate = 9;
    public static final int connectionfailed = 10;
    public static final int contacts = 11;
    public static final int createGroupFailed = 12;
    public static final int createGroupSuccessfull = 13;
    public static final int deleteGroupFailed = 14;
    public static final int deleteGroupSuccessfull = 15;
    public static final int deleteWalk = 16;
    public static final int deletefounpost = 17;
    public static final int deletepost = 18;
    public static final int editReview = 19;
    public static final int editReviewForBooking = 20;
    public static final int fetchedcurrentaddress = 21;
    public static final int filterData = 22;
    public static final int followOrUnfollowed = 23;
    public static final int following_status = 24;
    public static final int getAddressSuccessfull = 25;
    public static final int imageCropped = 26;
    public static final int inviteFriend = 27;
    public static final int isBackgroundCheck = 28;
    public static final int isSubscription = 29;
    public static final int isTyping = 30;
    public static final int leaveGroupFailed = 31;
    public static final int leaveGroupSuccessfull = 32;
    public static final int logoImage = 33;
    public static final int logoutFromApp = 34;
    public static final int memberAddedInGroupFsailed = 35;
    public static final int memberAddedInGroupSuccessfull = 36;
    public static final int messageReceived = 37;
    public static final int mobileVerificationSuccess = 38;
    public static final int no_record_found = 39;
    public static final int petData = 40;
    public static final int petforadoption = 41;
    public static final int postcancelled = 42;
    public static final int postfailed = 43;
    public static final int poststart = 44;
    public static final int postsucceed = 45;
    public static final int pushrecieved = 46;
    public static final int refreshBookingList = 47;
    public static final int refreshData = 48;
    public static final int refreshDataServiceProviderData = 49;
    public static final int refreshJobList = 50;
    public static final int refreshList = 51;
    public static final int refreshManageListingData = 52;
    public static final int refreshMessage = 53;
    public static final int refreshMessageIfNot = 54;
    public static final int refreshPackage = 55;
    public static final int refreshPetList = 56;
    public static final int refreshRecentList = 57;
    public static final int refreshShare = 58;
    public static final int refreshTeamMembers = 59;
    public static final int refreshUserList = 60;
    public static final int refreshWalkData = 61;
    public static final int refreshcontent = 62;
    public static final int removeGroupUserFailed = 63;
    public static final int removeGroupUserSuccessFull = 64;
    public static final int roomCreated = 65;
    public static final int selectedAddress = 66;
    public static final int selectedAddressForWalk = 67;
    public static final int selectedBreedName = 68;
    public static final int selectedCurrency = 69;
    public static final int selectedData = 70;
    public static final int selectedItem = 71;
    public static final int selectedtags = 72;
    public static final int sendLocation = 73;
    public static final int serviceTimings = 74;
    public static final int setCount = 75;
    public static final int toolbartitleclicked = 76;
    public static final int updateBg = 77;
    public static final int updateGroupFailed = 78;
    public static final int updateGroupSuccessfull = 79;
    public static final int updateOnlineStatus = 80;
    public static final int updateProviderDetail = 81;
    public static final int updateStripeConnect = 82;
    public static final int uploadServiceFailed = 83;
    public static final int uploadServiceStart = 84;
    public static final int uploadServiceSucceed = 85;

    /**
     * volatile lets the unlocked first read in getInstance see a fully built instance that another
     * thread published.
     */
    private static volatile NotificationCenter Instance = null;

    /**
     * Guarded by synchronizing on the map itself. Lists are created on first add and stay in the
     * map even when emptied.
     */
    private final HashMap<Integer, ArrayList<Object>> observers = new HashMap<>();

    /**
     * One delegate may register for several ids, so it tells the events apart by id.
     */
    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    public static NotificationCenter getInstance() {
        // The field is read once into a local, so the fast path costs a single volatile read.
        NotificationCenter localInstance = Instance;
        if (localInstance == null) {
            // Double-checked: the second read under the class lock stops two threads that both saw
            // null from each creating an instance.
            synchronized (NotificationCenter.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new NotificationCenter();
                }
            }
        }
        return localInstance;
    }

    /**
     * Observers are called in the order they were added; one that adds or removes observers while
     * being notified does not change the current round.
     */
    public void postNotificationName(int id, Object... args) {
        ArrayList<Object> targets;
        // The lock is released before any callback runs, so an observer can add or remove
        // observers, or post again, without deadlock or ConcurrentModificationException.
        synchronized (observers) {
            ArrayList<Object> list = observers.get(id);
            if (list == null || list.isEmpty()) {
                // An id nobody registered for, or whose observers were all removed, returns before
                // copying anything.
                return;
            }
            targets = new ArrayList<>(list);
        }
        // Delivery is synchronous and runs on the posting thread, so post returns only after every
        // observer has handled the event.
        for (Object observer : targets) {
            if (observer instanceof NotificationCenterDelegate) {
                ((NotificationCenterDelegate) observer).didReceivedNotification(id, args);
            }
        }
    }

    /**
     * Adding the same observer twice for one id has no effect. Only observers that are
     * NotificationCenterDelegates are notified.
     */
    public void addObserver(Object observer, int id) {
        synchronized (observers) {
            ArrayList<Object> list = observers.get(id);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(id, list);
            }
            // contains uses equals, so an observer equal to one already in the list is not added.
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public void removeObserver(Object observer, int id) {
        synchronized (observers) {
            ArrayList<Object> list = observers.get(id);
            if (list != null) {
                // Removing an observer that is not registered, or from an id with no list, does
                // nothing.
                list.remove(observer);
            }
        }
    }
}
