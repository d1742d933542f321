/*
 * Shows one chat conversation, either with a single friend or with a group, and sends new messages
 * over the shared SocketClient. onCreate reads the arguments, onViewCreated builds the view models
 * and listeners, and onStart registers notification observers and calls fetchMessages.
 * fetchMessages looks up a missing room id from the friend id, refreshes the group member list,
 * then loads stored messages, reverses them, marks date headers and passes them to the adapter.
 * Socket notifications trigger further reloads, fill in the room id and drive the typing line
 * under the title. The current room and friend ids stay in preferences until onDestroy clears
 * them.
 */
package com.telvavan.pawpular.ui.fragments.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.SocketClient;
import com.telvavan.pawpular.chat.entities.GroupMembers;
import com.telvavan.pawpular.chat.entities.Messages;
import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.chat.repository.LocalRepositoryImpl;
import com.telvavan.pawpular.chat.repository.RemoteRepositoryImpl;
import com.telvavan.pawpular.chat.viewmodel.GroupMemViewModel;
import com.telvavan.pawpular.chat.viewmodel.GroupMemViewModelFactory;
import com.telvavan.pawpular.chat.viewmodel.MessageViewModel;
import com.telvavan.pawpular.chat.viewmodel.MessageViewModelFactory;
import com.telvavan.pawpular.chat.viewmodel.RecentViewModel;
import com.telvavan.pawpular.chat.viewmodel.RecentViewModelFactory;
import com.telvavan.pawpular.databinding.FragmentChatBinding;
import com.telvavan.pawpular.kotlin.ui.fragment.GroupMembersFragment;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ChatAdapter;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Created only when null in onViewCreated, so the adapter and its messages outlive a recreated
     * view; if it already has items, the spinner is hidden at once.
     */
    private ChatAdapter chatAdapter;
    private MessageViewModel viewModel;
    private RecentViewModel recentViewModel;
    private GroupMemViewModel groupMemViewModel;

    /**
     * roomId may start empty for a new friend chat and is filled later by fetchRoomId or the
     * roomCreated notification. A non-empty groupId marks a group chat.
     */
    private String roomId, friendId, userName, serviceName, groupId, about;

    /**
     * Recomputed after each load as the loaded count divided by pageSize: 60 messages give 2, and
     * 10 give 0. manageScrolling always scrolls when it is 0.
     */
    private int pageNo;
    private int pageSize = 25;
    /**
     * isToLoad is set by refresh notifications so the next successful load scrolls. isExecuting is
     * true while a local query runs and makes swipe-refresh stop without loading again.
     */
    private boolean isToLoad, isExecuting;
    boolean isFirstTime = true;

    private Disposable subscription;
    /**
     * Passed to all three view model factories and disposed in onDestroy, which ends every
     * subscription added to it.
     */
    private CompositeDisposable mDisposable;

    private FragmentChatBinding binding;
    /**
     * Comma-separated first names of current members shown under the title; rebuilt by
     * fetchGroupMembers and restored on view recreation.
     */
    private StringBuilder membersName;
    private List<GroupMembers> membersList;


    private LinearLayoutManager layoutmanager;
    private LinearSmoothScroller smoothScroller;
    /**
     * isRead limits mark-all-read to one call per fragment. isFromNotification enables scrolling
     * and a single refreshMessageIfNot reload. isSpecial is true when an "about" text was passed
     * and is cleared once the special emit is sent.
     */
    private boolean isRead, isFromNotification, isSpecial;

    private String userAvatar = "";
    String myName = "";

    /**
     * Typing-indicator subscription; disposed in onDestroyView and rebuilt with each new view.
     */
    private Disposable publisher;

    /**
     * "1" makes taps on the title open the group detail screen instead of the member list.
     */
    String custom = "0";
    /**
     * Becomes false once the current user appears as a member with a left date; this hides the
     * input and stops title taps from being wired.
     */
    private boolean canMessage = true;

    /**
     * Casts the host to MainActivity to hide its floating button, so this fragment must be hosted
     * there.
     */
    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so the ids exist before onStart calls fetchMessages.
        getBundleArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setToolBar();
        binding = FragmentChatBinding.bind(inflater.inflate(R.layout.fragment_chat, container, false));
        return binding.getRoot();
    }

    private void getBundleArguments() {
        // An arguments bundle is required; it is read outside the try block.
        Bundle bundle = getArguments();
        roomId = bundle.getString("roomId");
        friendId = bundle.getString("friendId");
        userName = bundle.getString("userName");
        serviceName = bundle.getString("serviceName");
        groupId = bundle.getString("groupId");
        userAvatar = bundle.getString("profile_image");
        custom = bundle.getString("custom");
        about = bundle.getString("about");
        isSpecial = !TextUtils.isEmpty(about);
        if (bundle.containsKey("isFromNotification")) {
            isFromNotification = bundle.getBoolean("isFromNotification");
        }
        try {
            // Only non-empty ids are written, and onDestroy resets both to "".
            if (!TextUtils.isEmpty(roomId)) {
                preferenceStore.setCurrentRoomId(roomId);
            }
            if (!TextUtils.isEmpty(friendId)) {
                preferenceStore.setCurrentFriendId(friendId);
            }
            // The stored user detail JSON supplies the user's own name for the special emit; on
            // any failure myName stays "".
            Gson gson = new GsonBuilder().create();
            String userdetails = PreferenceStore.getInstance().getUserDetail();

            UserDetailData user = null;
            if (userdetails != null)
                user = gson.fromJson(userdetails, UserDetailData.class);
            if (user != null) {
                myName = user.getUsername();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays visible until a load finishes or fails, or until the adapter already
        // holds items.
        binding.progressBars.progressBar.setVisibility(View.VISIBLE);
        if (mDisposable == null)
            mDisposable = new CompositeDisposable();
        viewModel = ViewModelProviders.of(
                this, new MessageViewModelFactory(LocalRepositoryImpl.newInstance(), RemoteRepositoryImpl.newInstance(), mDisposable)
        ).get(MessageViewModel.class);

        recentViewModel = ViewModelProviders.of(
                this, new RecentViewModelFactory(LocalRepositoryImpl.newInstance(), RemoteRepositoryImpl.newInstance(), mDisposable)
        ).get(RecentViewModel.class);

        groupMemViewModel = ViewModelProviders.of(
                this, new GroupMemViewModelFactory(LocalRepositoryImpl.newInstance(), RemoteRepositoryImpl.newInstance(), mDisposable)
        ).get(GroupMemViewModel.class);

        // stackFromEnd starts the list at the bottom, and SNAP_TO_END aligns the scroll target's
        // bottom edge with the list's bottom.
        layoutmanager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };
        layoutmanager.setStackFromEnd(true);
        binding.chatRecyclerView.setLayoutManager(layoutmanager);
        if (chatAdapter == null)
            chatAdapter = new ChatAdapter(activity);
        if (!TextUtils.isEmpty(groupId))
            chatAdapter.isGroup(true);
        if (chatAdapter.getItemCount() != 0)
            binding.progressBars.progressBar.setVisibility(View.GONE);
        binding.chatRecyclerView.setAdapter(chatAdapter);
        // Tapping a message opens the sender's profile with their id, user name and first name.
        chatAdapter.setItemClickListener(item -> {
            Bundle args = new Bundle();
            args.putString("userId", item.getUserId());
            args.putString("userName", item.getUserName());
            args.putString("displayName", item.getFirstName());
            activity.replaceFragment(ProfileFragment.newInstance(false, args));
        });
        binding.backBtn.setOnClickListener(v -> {
            activity.removeFragments(1);
        });
        // A service name, when given, is used as the title instead of the user name.
        if (!TextUtils.isEmpty(serviceName)) {
            binding.grpTitle.setText(serviceName);
        } else {
            binding.grpTitle.setText(userName);
        }

        // While a load runs, a pull only stops the indicator, so two local queries never overlap
        // through this path.
        binding.chatSwipe.setOnRefreshListener(() -> {
            if (isExecuting) {
                binding.chatSwipe.setRefreshing(false);
            } else {
                fetchMessages();
            }
        });

        // Empty text shows a toast. Otherwise the message carries the current roomId and friendId
        // (roomId may still be empty for a new friend chat), the field is cleared, and the socket
        // reconnects if needed before sending.
        binding.sendBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.edMsg.getText().toString())) {
                AndroidUtilities.showToast(R.string.write_some_message);
                return;
            }
            Messages messages = new Messages.Builder()
                    .roomId(roomId).friendId(friendId).firstName(userName)
                    .messageT(binding.edMsg.getText().toString()).build();
            binding.edMsg.setText("");
            if (!SocketClient.instance.isConnected()) {
                SocketClient.instance.connect();
            }
            SocketClient.instance.sendMessage(messages);
        });

        setUpTypingIndicator();

        // If both ids are empty, sendSpecialEmit returns false and isSpecial stays true, so the
        // next onViewCreated tries again.
        if (isSpecial && sendSpecialEmit()) {
            isSpecial = false;
        }
        // canMessage may already be false from a load before the view was recreated.
        if (!canMessage) {
            binding.chatEditLayout.setVisibility(View.GONE);
        } else
            binding.chatEditLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(membersName)) {
            binding.grpMembers.setVisibility(View.VISIBLE);
            binding.grpMembers.setText(membersName.toString());
        }
        // Title and member-line taps are wired only for groups the user can still write in, judged
        // by canMessage at this moment.
        if (!TextUtils.isEmpty(groupId) && canMessage) {
            binding.grpTitle.setOnClickListener(v -> {
                if ("1".equals(custom))
                    openGroupDetailScreen();
                else
                    openMembersScreen();
            });
            binding.grpMembers.setOnClickListener(v -> {
                if ("1".equals(custom))
                    openGroupDetailScreen();
                else
                    openMembersScreen();
            });
        }
    }

    /**
     * Builds "<myName> <started_chat_about text> <about>". For example, myName "A" and about "B"
     * give "A <text> B". Returns false without sending when neither id is set.
     */
    private boolean sendSpecialEmit() {
        if (TextUtils.isEmpty(roomId) && TextUtils.isEmpty(friendId))
            return false;
        String msg = myName + " " + activity.getString(R.string.started_chat_about) + " " + about;
        SocketClient.instance.sendSpecialEmit(roomId, friendId, msg);
        return true;
    }

    /**
     * Runs on every start, so returning to the screen registers six observers, marks the room as
     * watched and reloads the messages.
     */
    @Override
    public void onStart() {
        super.onStart();
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.no_record_found);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.roomCreated);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.isTyping);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshMessage);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshMessageIfNot);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateOnlineStatus);
        SocketClient.instance.setUserWatching(roomId, true);
        fetchMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the view model and fetch subscriptions; five observers are removed here, while
        // no_record_found was already removed in onStop.
        if (mDisposable != null)
            mDisposable.dispose();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.roomCreated);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshMessage);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.isTyping);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateOnlineStatus);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshMessageIfNot);
        preferenceStore.setCurrentRoomId("");
        preferenceStore.setCurrentFriendId("");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the watched room while the screen is not visible; onStart sets it again.
        SocketClient.instance.setUserWatching(null, false);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.no_record_found);
    }

    /**
     * A chat with a friend id but no room id delegates to fetchRoomId, which calls back here once
     * the room is known. The member fetch is asynchronous, so the filtering below works on the
     * list from an earlier emission.
     */
    private void fetchMessages() {
        try {
            if (TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(friendId)) {
                fetchRoomId();
                return;
            } else {
                if (!TextUtils.isEmpty(groupId) && (membersList == null || membersList.isEmpty())) {
                    fetchGroupMembers();
                }
                // Members with a left date are removed, and if one of them is the current user,
                // canMessage is cleared.
                if (membersList != null && !TextUtils.isEmpty(groupId) && canMessage) {
                    Iterator<GroupMembers> iterator = membersList.iterator();
                    while (iterator.hasNext()) {
                        GroupMembers member = iterator.next();
                        // a member who left the group can no longer send messages
                        if (!TextUtils.isEmpty(member.getLeftDate())
                                && member.getFriendId().equals(SocketClient.getInstance().getUserId()))
                            canMessage = false;
                        if (!TextUtils.isEmpty(member.getLeftDate()))
                            iterator.remove();
                    }
                }
            }
            // Queries stored messages for roomId at the current pageNo; isExecuting is set on
            // subscribe and cleared in both outcomes below.
            mDisposable.add(viewModel.getLocalMessagesFromChatRoom(roomId, pageNo)
                    .doOnSubscribe(subscribe -> isExecuting = true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messages -> {
                        // An empty result only ends the load: the spinner and the refresh
                        // indicator are hidden and isExecuting is cleared.
                        if (!messages.isEmpty()) {
                            // For example, 50 loaded messages give pageNo 2.
                            pageNo = messages.size() / pageSize;
                            // Reversed into the opposite order from the query before date flags
                            // are computed, because setIfShowDate compares each message with the
                            // next one.
                            Collections.reverse(messages);
                            messages = setIfShowDate(messages);
                            chatAdapter.setMessageList(messages);
                            if (isFirstTime || isToLoad || isFromNotification) {
                                // The scroll is delayed by 100 ms, after setMessageList, so it
                                // runs once the new items are in the adapter.
                                AndroidUtilities.runOnUIThread(() -> {
                                    manageScrolling();
                                }, 100);
                            }
                            isToLoad = false;
                            if (!isRead) {
                                // The first non-empty load marks the room read and marks it as
                                // watched again.
                                viewModel.setMarkAllRead(roomId);
                                SocketClient.instance.setUserWatching(roomId, true);
                                isRead = true;
                            }
                        }
                        isExecuting = false;
                        binding.chatSwipe.setRefreshing(false);
                        binding.progressBars.progressBar.setVisibility(View.GONE);
                    }, error -> {
                        // A failed query is only logged; the indicators are reset so swipe-refresh
                        // can try again.
                        FileLog.e(error);
                        isExecuting = false;
                        binding.chatSwipe.setRefreshing(false);
                        binding.progressBars.progressBar.setVisibility(View.GONE);
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 always gets a date header. For each i from 1 to size-2, index i+1 is flagged when
     * its day differs from index i. For example, days A, A, B flag indexes 0 and 2. Index 1 keeps
     * the flag it already had.
     */
    private List<Messages> setIfShowDate(List<Messages> messages) {
        // The UTC calendars only carry the millis. Zeroing the time through Date and formatting as
        // dd-MM-yyyy compares days in the device's default time zone.
        Calendar current = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault());
        Calendar old = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault());
        for (int i = 0; i < messages.size(); i++) {
            if (i == 0)
                messages.get(i).setToSetDate(true);
            else if (i < (messages.size() - 1)) {
                current.setTimeInMillis(messages.get(i).getTime());
                old.setTimeInMillis(messages.get(i + 1).getTime());
                Date currentDate = current.getTime();
                currentDate.setHours(0);
                currentDate.setMinutes(0);
                currentDate.setSeconds(0);
                Date oldDate = old.getTime();
                oldDate.setHours(0);
                oldDate.setMinutes(0);
                oldDate.setSeconds(0);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                if (!dateFormat.format(currentDate).equals(dateFormat.format(oldDate))) {
                    messages.get(i + 1).setToSetDate(true);
                } else {
                    messages.get(i + 1).setToSetDate(false);
                }
            }
        }
        return messages;
    }

    /**
     * Rebuilds the member list and the comma-separated name line from the members who have a first
     * name and no left date. The group detail is asked for once, on subscribing: storing it
     * changes the members, which emits the list again.
     */
    private void fetchGroupMembers() {
        mDisposable.add(groupMemViewModel.getGroupMembers(groupId)
                .doOnSubscribe(s -> RemoteRepositoryImpl.newInstance().getGroupDetail(groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The name line ends with a trailing separator: members A and B give "A, B, ".
                    // Members without a first name are dropped from both the line and the list.
                    if (list != null || (!list.isEmpty() && membersList == null)) {
                        membersName = new StringBuilder();
                        membersList = new ArrayList<>();
                        for (GroupMembers member : list) {
                            if (!TextUtils.isEmpty(member.getLeftDate())
                                    && member.getFriendId().equals(SocketClient.getInstance().getUserId())) {
                                // The input is hidden at once here, not only on the next
                                // onViewCreated.
                                canMessage = false;
                                binding.chatEditLayout.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(member.getFirstName()) && TextUtils.isEmpty(member.getLeftDate())) {
                                membersName.append(member.getFirstName() + ", ");
                                membersList.add(member);
                            }
                        }
                        binding.grpMembers.setText(membersName);
                        binding.grpMembers.setVisibility(View.VISIBLE);
                    }
                }, e -> FileLog.e(e)));
    }

    /**
     * The friend lookup runs on an io thread. On a match, roomId is set and fetchMessages runs
     * from that thread; otherwise only the spinner is hidden, and the room may still arrive later
     * through roomCreated.
     */
    private void fetchRoomId() {
        io.reactivex.Observable.just(friendId)
                .subscribeOn(Schedulers.io())
                .subscribe(freindId -> {
                    RecentMessages recentMessage = recentViewModel.getRoomIdFromFriend(freindId);
                    if (recentMessage != null) {
                        roomId = recentMessage.getRoomId();
                        fetchMessages();
                    } else {
                        AndroidUtilities.runOnUIThread(() -> binding.progressBars.progressBar.setVisibility(View.GONE));
                    }
                }, e -> FileLog.e(e));
    }

    private void openGroupDetailScreen() {
        Bundle membersArgs = new Bundle();
        // The cast holds when fetchGroupMembers has built the list, since it creates an ArrayList;
        // before that, membersList is null.
        membersArgs.putParcelableArrayList("membersList", (ArrayList<? extends Parcelable>) membersList);
        membersArgs.putString("groupName", userName);
        membersArgs.putString("profile_image", userAvatar);
        membersArgs.putString("groupId", groupId);
        membersArgs.putString("roomId", roomId);
        GroupDetailFragment detailFrag = new GroupDetailFragment();
        detailFrag.setArguments(membersArgs);
        activity.replaceFragment(detailFrag);
    }

    private void openMembersScreen() {
        Bundle membersArgs = new Bundle();
        membersArgs.putParcelableArrayList("membersList", (ArrayList<? extends Parcelable>) membersList);
        membersArgs.putString("groupName", userName);
        GroupMembersFragment membersFrag = new GroupMembersFragment();
        membersFrag.setArguments(membersArgs);
        activity.replaceFragment(membersFrag);
    }

    /**
     * Scrolls to the last item when any item is visible or pageNo is 0. isFirstTime is cleared
     * either way, so later loads scroll only for isToLoad or isFromNotification.
     */
    private void manageScrolling() {
        try {
            if (layoutmanager.findLastVisibleItemPosition() >= 0 || pageNo == 0) {
                smoothScroller.setTargetPosition(chatAdapter.getItemCount() - 1);
                layoutmanager.startSmoothScroll(smoothScroller);
            }
            isFirstTime = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpTypingIndicator() {
        PublishSubject<Long> publishSubject = PublishSubject.create();
        // Only non-empty text counts, so clearing the field after sending reports nothing.
        Observable<CharSequence> observable = RxTextView.textChanges(binding.edMsg).filter(s -> s.length() > 0);
        // a text change reports typing; 5 seconds without one emits 0, which reports stop typing
        publisher = publishSubject
                .publish(o -> o.take(1).ambWith(io.reactivex.Observable.timer(5, TimeUnit.SECONDS)).repeat().takeUntil(o.ignoreElements().toObservable()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> sendTypingStatus(value != null && value != 0), e -> FileLog.e(e));

        // Each text change is turned into the milliseconds since the previous change and pushed
        // into the subject. The selector above takes one such value or the 5-second timer's 0,
        // whichever comes first, and repeats.
        observable
                .timeInterval()
                .map(ti -> ti.time())
                .subscribe(publishSubject::onNext);
    }

    private void sendTypingStatus(boolean isTyping) {
        // Typing events need a room; the payload is a JSON object with the room id under "room".
        if (roomId == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("room", roomId);
            if (isTyping) {
                SocketClient.instance.sendTypingStatus("typing", object);
            } else {
                SocketClient.instance.sendTypingStatus("stoptyping", object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket reconnects on every resume if it is not connected; the send button checks
        // this again.
        if (!SocketClient.instance.isConnected()) {
            SocketClient.instance.connect();
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        try {
            if (id == NotificationCenter.no_record_found) {
                binding.progressBars.progressBar.setVisibility(View.GONE);
            } else if (id == NotificationCenter.refreshMessage) {
                // isToLoad makes the reload that follows scroll to the newest message.
                isToLoad = true;
                if (isToLoad)
                    fetchMessages();
            } else if (id == NotificationCenter.refreshMessageIfNot) {
                // Acts only when the chat was opened from a notification. It reloads, removes its
                // own observer so this runs once, and schedules a second scroll after 1 second.
                if (isFromNotification) {
                    fetchMessages();
                    isFromNotification = false;
                    isToLoad = true;
                    NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshMessageIfNot);
                    AndroidUtilities.runOnUIThread(() -> {
                        manageScrolling();
                    }, 1000);
                }
            } else if (id == NotificationCenter.roomCreated) {
                // The room id is taken from the first such event whose friend id matches while it
                // is empty; the observer is removed on that match.
                if (TextUtils.isEmpty(roomId)) {
                    // args[0] is the room id and args[1] the friend id of the created room.
                    String friendId = (String) args[1];
                    if (!TextUtils.isEmpty(friendId) && friendId.equals(this.friendId)) {
                        roomId = (String) args[0];
                        fetchMessages();
                        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.roomCreated);
                    }
                }
            } else if (id == NotificationCenter.isTyping) {

                // args[0] is the typing state and args[1] the room it belongs to.
                boolean typing = (boolean) args[0];
                String roomId = (String) args[1];

                if (roomId.equals(this.roomId)) {
                    if (typing) {
                        binding.grpMembers.setVisibility(View.VISIBLE);
                        binding.grpMembers.setText(R.string.typing);
                    } else {
                        // After 1 second, a group with member names shows the names again; any
                        // other chat hides the line.
                        AndroidUtilities.runOnUIThread(() -> {
                            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(membersName)) {
                                if (!TextUtils.isEmpty(membersName))
                                    binding.grpMembers.setText(membersName);
                            } else {
                                binding.grpMembers.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }
                } else {
                    // Typing events from another room hide the member line after 1 second.
                    AndroidUtilities.runOnUIThread(() -> binding.grpMembers.setVisibility(View.GONE), 1000);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The typing subscription depends on the view's text field, so it ends with the view;
        // onViewCreated builds a new one.
        if (publisher != null && !publisher.isDisposed()) {
            publisher.dispose();
        }
    }
}
