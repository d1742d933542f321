/*
 * Shows the user's recent conversations in a list, loading them through RecentViewModel from the
 * local repository on the io scheduler and handing each result to ChatListingAdapter on the main
 * thread. A search box filters the adapter once typing pauses for 500 ms. A tap opens ChatFragment
 * with the conversation's ids in a Bundle. A long press asks for confirmation, then deletes the
 * conversation through the remote repository, the local repository and the socket.
 * NotificationCenter events reload the list or show the empty state, and the toolbar add button
 * opens a bottom dialog that leads to group creation or the followings list.
 */
package com.telvavan.pawpular.ui.fragments.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding2.support.v7.widget.SearchViewQueryTextEvent;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.SocketClient;
import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.LocalRepositoryImpl;
import com.telvavan.pawpular.chat.repository.RemoteRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepositoryImpl;
import com.telvavan.pawpular.chat.viewmodel.RecentViewModel;
import com.telvavan.pawpular.chat.viewmodel.RecentViewModelFactory;
import com.telvavan.pawpular.databinding.RecentListFragmentBinding;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ChatListingAdapter;
import com.telvavan.pawpular.ui.fragments.FollowersFollowigsFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChatListingFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private RecentListFragmentBinding recentBinding;
    private CompositeDisposable mDisposable;
    /**
     * Set true when a local query is subscribed and false when its result reaches the main thread.
     */
    private boolean isExecuting;
    /**
     * fetchRecentList passes pageNumber * pageSize to the view model, so page 0 gives 0 and page 2
     * would give 50.
     */
    private static final int pageSize = 25;
    /**
     * Every fetch in this class uses this value, and a no_record_found event is acted on only
     * while it is 0.
     */
    private int pageNo;

    private ChatListingAdapter chatListingAdapter;
    private RecentViewModel viewModel;
    /**
     * Created per fragment instance and shared by the view model factory and deleteMessages, so
     * both work against the same repository objects.
     */
    private LocalRepository localRepository = LocalRepositoryImpl.newInstance();
    private RemoteRepository remoteRepository = RemoteRepositoryImpl.newInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        recentBinding = RecentListFragmentBinding.bind(inflater.inflate(R.layout.recent_list_fragment, container, false));
        return recentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar();
        // ViewModelProviders scopes the view model to this fragment, so the same instance survives
        // configuration changes while the view is rebuilt.
        viewModel = ViewModelProviders.of(this, new RecentViewModelFactory(localRepository, remoteRepository, mDisposable)).get(RecentViewModel.class);
        // A fresh container is made on each view creation because onDestroyView disposes the
        // previous one, and a disposed CompositeDisposable immediately disposes anything added
        // later; it must exist before fetchRecentList and initView add subscriptions.
        mDisposable = new CompositeDisposable();
        // Stays visible until the first result arrives in fetchRecentList or a no_record_found
        // event hides it.
        recentBinding.progressBars.progressBar.setVisibility(View.VISIBLE);
        fetchRecentList(pageNo);

        initView();
    }

    private void initView() {
        recentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is kept in a field, so when the view is rebuilt from the back stack it still
        // holds the earlier items, and the check below hides the spinner at once.
        if (chatListingAdapter == null) {
            chatListingAdapter = new ChatListingAdapter(activity);
        }
        recentBinding.recyclerView.setAdapter(chatListingAdapter);

        if(chatListingAdapter.getItemCount() != 0) {
            recentBinding.progressBars.progressBar.setVisibility(View.GONE);
            recentBinding.searchViews.searchView.setVisibility(View.VISIBLE);
        }

        recentBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        chatListingAdapter.setItemClickListener(new ChatListingAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                openChatScreen(chatListingAdapter.getItem(position));
            }

            @Override
            public void onItemLongClickListener(int position) {
                FileLog.e("Long Click Check" + position);
                // Deletion runs only from the positive button; the negative button and the Cancel
                // path just dismiss the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.delete_message))
                        .setMessage(R.string.sure_to_delete_chat)
                        .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            deleteMessages(chatListingAdapter.getItem(position));
                        })
                        .setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }
        });

        // Expanding the SearchView shows its text field, and clearFocus right after keeps it from
        // taking focus and raising the keyboard when the screen opens.
        recentBinding.searchViews.searchView.setIconified(false);
        recentBinding.searchViews.searchView.clearFocus();
        recentBinding.searchViews.searchView.setQueryHint("Search");
        // Returning false lets SearchView run its own close handling after the keyboard is hidden.
        recentBinding.searchViews.searchView.setOnCloseListener(() -> {
            AndroidUtilities.hideKeyboard(recentBinding.searchViews.searchView);
            return false;
        });

        // debounce emits only after 500 ms without a new query, so typing "bob" quickly gives one
        // filter call with "bob"; debounce emits on a background scheduler, so observeOn moves
        // delivery to the main thread before the adapter is touched.
        mDisposable.add(RxSearchView.queryTextChangeEvents(recentBinding.searchViews.searchView)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchViewQueryTextEvent>() {

                    @Override
                    public void onNext(SearchViewQueryTextEvent searchViewQueryTextEvent) {
                        chatListingAdapter.filter(searchViewQueryTextEvent.queryText().toString());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * A null entry is ignored. The remote mark-as-read and the local delete run on a plain
     * background thread, while the socket call and the reload run on the calling thread.
     */
    private void deleteMessages(RecentMessages recentMessages) {
        if (recentMessages != null) {
            new Thread(() -> {
                remoteRepository.markAllRead(recentMessages.getRoomId());
                localRepository.deleteRecentMessages(recentMessages);
            }).start();
            SocketClient.getInstance().deleteRecent(recentMessages.getRoomId());
            fetchRecentList(pageNo);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both events are handled in didReceivedNotification: refreshRecentList reloads the list
        // and no_record_found drives the empty state.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshRecentList);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.no_record_found);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Fetches recent messages from local repository
     */
    private void fetchRecentList(int pageNumber) {
        // Each result replaces the adapter's whole list through setRecentMessagesList; errors are
        // only logged, so the spinner keeps its state on failure.
        mDisposable.add(viewModel.getLocalRecentMessages(pageNumber * pageSize)
                .doOnSubscribe(subscription -> isExecuting = true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    isExecuting = false;

                    recentBinding.progressBars.progressBar.setVisibility(View.GONE);
                    recentBinding.searchViews.searchView.setVisibility(View.VISIBLE);

                    chatListingAdapter.setRecentMessagesList(list);
                }, e -> FileLog.e(e)));
    }


    /**
     * Hides the keyboard first so it does not stay open over the chat screen; a null entry still
     * opens ChatFragment, just without arguments.
     */
    private void openChatScreen(RecentMessages recentMessages) {
        AndroidUtilities.hideKeyboard(recentBinding.searchViews.searchView);
        ChatFragment fragment = new ChatFragment();
        if (recentMessages != null) {
            Bundle bundle = new Bundle();
            bundle.putString("roomId", recentMessages.getRoomId());
            bundle.putString("friendId", recentMessages.getFriendId());
            bundle.putString("groupId", recentMessages.getGroupId());
            bundle.putString("profile_image", recentMessages.getProfileImg());
            bundle.putString("custom", recentMessages.getCustom());
            // A chat with an empty group name is shown under the friend's first name; otherwise
            // the group name is used, e.g. group "Walkers" gives userName "Walkers".
            if (TextUtils.isEmpty(recentMessages.getGroupName()))
                bundle.putString("userName", recentMessages.getFirstName());
            else
                bundle.putString("userName", recentMessages.getGroupName());
            // Any value except the exact string "0" counts as online, including null.
            bundle.putBoolean("isOnline", !"0".equals(recentMessages.getIsOnline()));
            fragment.setArguments(bundle);
        }
        activity.replaceFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects the shared socket each time the screen resumes if the connection has dropped.
        if(!SocketClient.instance.isConnected()){
            SocketClient.instance.connect();
        }
    }

    /**
     * Called from both onCreateView and onViewCreated. Any exception, such as a ClassCastException
     * when the host is not MainActivity, is printed and swallowed, so the screen still loads.
     */
    private void setToolBar() {
        try {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                hideToolbarChildren();
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.messages);
                addButton.setVisibility(View.VISIBLE);
                addButton.setImageResource(R.drawable.add_icon);
                addButton.setOnClickListener(view -> {
                    openBottomAlertDialog();
                });
            }
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openFollowingsList() {
        FollowersFollowigsFragment fragment = new FollowersFollowigsFragment();
        Bundle bundle = new Bundle();
        // Opens the followings list for the stored current user's id, with toChat set so that
        // screen is opened for starting a chat.
        bundle.putInt("type", 2);
        bundle.putBoolean("toChat", true);
        bundle.putString("userId", PreferenceStore.getInstance().getId());
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }

    private void openSelectMemberScreen() {
        SelectGroupMemberFragment fragment = new SelectGroupMemberFragment();
        activity.replaceFragment(fragment);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Acted on only for the first page. With no items the empty-state view replaces the list;
        // with items already shown only the spinner is hidden and search is revealed.
        if (id == NotificationCenter.no_record_found) {
            if (pageNo == 0) {
                recentBinding.progressBars.progressBar.setVisibility(View.GONE);
                if(chatListingAdapter == null || chatListingAdapter.getItemCount() == 0) {
                    recentBinding.noRecordFounds.noRecordFound.setVisibility(View.VISIBLE);
                    recentBinding.recyclerView.setVisibility(View.GONE);
                }else {
                    recentBinding.progressBars.progressBar.setVisibility(View.GONE);
                    recentBinding.searchViews.searchView.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == NotificationCenter.refreshRecentList) {
            fetchRecentList(pageNo);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.no_record_found);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshRecentList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels pending list queries and the search subscription so no callback
        // reaches the binding after the view is gone.
        if (mDisposable != null)
            mDisposable.dispose();
    }

    /**
     * Reuses a generic bottom sheet layout: the share rows are hidden, the delete row is
     * relabelled as create group, and the edit row is relabelled as contacts.
     */
    private void openBottomAlertDialog() {
        try {
            LayoutInflater factory = LayoutInflater.from(activity);
            final View view = factory.inflate(R.layout.bottom_dialog_layout, null);
            android.app.AlertDialog.Builder adb_for_share = new android.app.AlertDialog.Builder(activity);
            adb_for_share.setView(view);
            adb_for_share.setCancelable(true);

            FrameLayout flDeletePost, flEditPost, flClose;
            TypefaceTextView tvDeletePost, tvEditPost, tvClose;
            View flFacebook, flTwitter, flEmail,
                    flMessage, flMore;

            flDeletePost = view.findViewById(R.id.flDeletePost);
            tvDeletePost = view.findViewById(R.id.tvDeletePost);

            flEditPost = view.findViewById(R.id.flEditPost);
            tvEditPost = view.findViewById(R.id.tvEditPost);

            flFacebook = view.findViewById(R.id.flShareOnFacebook);
            flTwitter = view.findViewById(R.id.flShareOnTwitter);
            flEmail = view.findViewById(R.id.flEmailPost);
            flMessage = view.findViewById(R.id.flMessagePost);
            flMore = view.findViewById(R.id.flMore);
            flFacebook.setVisibility(View.GONE);
            flTwitter.setVisibility(View.GONE);
            flEmail.setVisibility(View.GONE);
            flMessage.setVisibility(View.GONE);
            flMore.setVisibility(View.GONE);

            flClose = view.findViewById(R.id.flClose);
            tvClose = view.findViewById(R.id.tvClose);
            tvClose.setText("Cancel");

            view.findViewById(R.id.flNewConversation).setVisibility(View.VISIBLE);

            flDeletePost.setVisibility(View.VISIBLE);
            tvDeletePost.setText(R.string.create_group);
            tvDeletePost.setTextColor(Color.parseColor("#447fc3"));
            flEditPost.setVisibility(View.VISIBLE);
            tvEditPost.setText(R.string.contacts);
            tvEditPost.setTextColor(Color.parseColor("#447fc3"));


            final android.app.AlertDialog alert = adb_for_share.create();
            // requestWindowFeature has to run before the dialog's content is installed, so it
            // comes before show().
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
            alert.setCanceledOnTouchOutside(true);
            wmlp.gravity = Gravity.BOTTOM;
            // Clearing FLAG_DIM_BEHIND keeps the list behind the sheet from being darkened, and
            // BOTTOM gravity anchors the sheet to the screen's lower edge.
            wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            alert.getWindow().setAttributes(wmlp);
            wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            wmlp.x = 0;
            wmlp.y = 0;
            alert.show();

            // Each row dismisses the sheet before navigating, so the dialog is not left attached
            // to the replaced fragment.
            flDeletePost.setOnClickListener(view1 -> {
                alert.dismiss();
                openSelectMemberScreen();
            });

            flEditPost.setOnClickListener(view12 -> {
                alert.dismiss();
                openFollowingsList();
            });

            flClose.setOnClickListener(view13 -> alert.dismiss());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
