/*
 * Shows a chat group's name, image, member count and member list, and lets the user rename the
 * group, change its image, add or remove members, open a chat with a member, or leave. Starting
 * values come from the fragment arguments; once the view exists, a local repository query on an io
 * thread replaces them with the stored group record and then asks the remote repository for fresh
 * detail. Edit, leave and remove actions show a progress dialog and send a request through the
 * remote repository. Their results, and any cropped image, come back as NotificationCenter events
 * that are registered in onCreate and removed in onDestroy; those handlers close the dialog and
 * pop this screen.
 */
package com.telvavan.pawpular.ui.fragments.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.ChatJsonMaker;
import com.telvavan.pawpular.chat.SocketClient;
import com.telvavan.pawpular.chat.entities.GroupMembers;
import com.telvavan.pawpular.chat.entities.Groups;
import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.LocalRepositoryImpl;
import com.telvavan.pawpular.chat.repository.RemoteRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepositoryImpl;
import com.telvavan.pawpular.databinding.FragmentGroupDetailBinding;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.GroupMembersAdaper;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.NotificationCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class GroupDetailFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    FragmentGroupDetailBinding binding;
    /**
     * groupname, groupImage, groupId and roomId start from the arguments and may be overwritten by
     * the local group record; imagePath stays null until an imageCropped event sets it, and
     * updateGroup passes it along either way.
     */
    private String groupname, groupImage, groupId, roomId, imagePath, imageName;
    /**
     * Null until the local query delivers a record; it decides whether fetchGroupDetail queries
     * and whether onViewCreated fills the texts at once.
     */
    Groups groups;
    /**
     * Only ever set to true, in setVisibilityifAdmin, so once a fragment instance sees admin
     * rights it keeps them.
     */
    private boolean isAdmin;
    LocalRepository localRepository = LocalRepositoryImpl.newInstance();
    private GroupMembersAdaper groupMembersAdaper;
    private ArrayList<GroupMembers> groupMembers;

    RemoteRepository remoteRepository = RemoteRepositoryImpl.newInstance();
    /**
     * Replaced with a fresh list on each tap of the add button, so members never pile up between
     * visits to the editor.
     */
    private ArrayList<FollowersData> selectedMemberList = new ArrayList<>();
    private CompositeDisposable mDisposable;
    /**
     * fetchGroupDetail queries again while groups is null or this flag is true; it is set back to
     * false once a record has been applied.
     */
    private boolean fetchDetail;


    public static GroupDetailFragment newInstance() {
        return new GroupDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id registered here is removed in onDestroy, so both lists have to change together
        // or the singleton keeps a reference to a dead fragment.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.removeGroupUserSuccessFull);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.removeGroupUserFailed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateGroupSuccessfull);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateGroupFailed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.leaveGroupSuccessfull);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.leaveGroupFailed);
        getDataFromBundle();
    }

    /**
     * The keys must match the ones the caller puts in the bundle. Without arguments every field
     * stays null, and the adapter then receives a null member list.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupname = bundle.getString("groupName");
            groupImage = bundle.getString("profile_image");
            groupMembers = bundle.getParcelableArrayList("membersList");
            groupId = bundle.getString("groupId");
            roomId = bundle.getString("roomId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This only touches views owned by the activity, so it can run before inflation;
        // onViewCreated calls it again.
        setToolbar();
        View view = inflater.inflate(R.layout.fragment_group_detail, container, false);
        binding = FragmentGroupDetailBinding.bind(view);
        return view;
    }

    private void setToolbar() {
        // The catch covers both the toolbar calls and the cast to MainActivity; if either fails,
        // the exception is printed and the remaining steps are skipped.
        try {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                hideToolbarChildren();
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.group_detail);
                addButton.setVisibility(View.VISIBLE);
                // Opens the member editor. setVisibilityifAdmin later hides this button for
                // non-admins, even though it is made visible here.
                addButton.setOnClickListener(v -> {
                    sendOnGroupFollowersFragment();
                });
            }
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns every member except the current user into a preselected FollowersData marked as
     * already added, with the user id left empty because only the node id is known. For members
     * [me, A, B] the editor receives [A, B]; for a null or empty list it receives an empty list.
     */
    private void sendOnGroupFollowersFragment() {
        selectedMemberList = new ArrayList<>();
        if (groupMembers != null && groupMembers.size() > 0) {
            for (GroupMembers groupMember : groupMembers) {
                if (!groupMember.getFriendId().equals(SocketClient.getInstance().getUserId())) {
                    FollowersData followersData = new FollowersData();
                    followersData.setNodeId(groupMember.getFriendId());
                    followersData.setProfile_thumbimg(groupMember.getProfileImg());
                    followersData.setUsername(groupMember.getUserName());
                    followersData.setUserid("");
                    followersData.setAlreadyAdded(true);
                    selectedMemberList.add(followersData);
                }
            }
        }
        EditGroupMembersFragment editGroupMembersFragment = new EditGroupMembersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("selectedMembers", selectedMemberList);
        editGroupMembersFragment.setArguments(bundle);
        activity.replaceFragment(editGroupMembersFragment);
    }

    /**
     * With false it switches to edit mode: the name field and the done button appear, and the
     * label and the edit button are hidden. Every call in this class passes false.
     */
    private void updateGroupDetailVisibility(boolean isOtherPerson) {
        if (!isOtherPerson) {
            binding.groupNameEditTextId.setVisibility(View.VISIBLE);
            binding.groupNameText.setVisibility(View.GONE);
            binding.doneButton.setVisibility(View.VISIBLE);
            binding.editGroupButton.setVisibility(View.GONE);
        } else {
            binding.groupNameEditTextId.setVisibility(View.GONE);
            binding.groupNameText.setVisibility(View.VISIBLE);
            binding.doneButton.setVisibility(View.GONE);
            binding.editGroupButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        // This must be created before fetchGroupDetail, which adds its subscription to it.
        mDisposable = new CompositeDisposable();
        fetchGroupDetail();
        // The adapter is kept across view recreations and only rebound to the new RecyclerView.
        if (groupMembersAdaper == null)
            groupMembersAdaper = new GroupMembersAdaper(activity);
        binding.groupMembersRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.groupMembersRecycler.setAdapter(groupMembersAdaper);
        groupMembersAdaper.setData(groupMembers);
        groupMembersAdaper.setOnLongClick(members -> {
            // A long press on the current user's own row does nothing, so nobody can open a chat
            // with themselves or remove themselves here.
            if(!members.getFriendId().equals(SocketClient.getInstance().getUserId()))
                openChatOrDeletePopup(members);
        });
        GlideUtils.loadImage(groupImage, binding.groupImage, R.drawable.group_icon);
        binding.editGroupButton.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
        binding.leaveGroupBtn.setOnClickListener(this);
        binding.groupImage.setOnClickListener(this);
        // Runs after the arguments are read and overrides the VISIBLE state that setToolbar gave
        // the add button.
        setVisibilityifAdmin();
        // When a record is already loaded, for example after the view is recreated,
        // fetchGroupDetail skips the query, so the texts are filled here instead.
        if (groups != null) {
            binding.groupNameText.setText(groupname);
            binding.groupNameEditTextId.setText(groupname);
            binding.numberOfMembers.setText(String.valueOf(groups.getUserCount()));
        }
    }

    /**
     * Reuses a generic bottom dialog layout. Its delete row is relabelled to open a chat, its edit
     * row is relabelled to remove the member, and the share and more rows are hidden.
     */
    private void openChatOrDeletePopup(GroupMembers members) {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.bottom_dialog_layout, null);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setView(view);
            builder.setCancelable(true);

            FrameLayout flEditPost, flDeletePost;
            TypefaceTextView tvEditPost, tvDeletePost;
            FrameLayout flShareOnFacebook, flShareOnTwitter, flEmailPost, flMessagePost, flMore, flClose;

            flDeletePost = view
                    .findViewById(R.id.flDeletePost);
            tvDeletePost = view
                    .findViewById(R.id.tvDeletePost);
            flEditPost = view
                    .findViewById(R.id.flEditPost);
            tvEditPost = view
                    .findViewById(R.id.tvEditPost);
            flShareOnFacebook = view
                    .findViewById(R.id.flShareOnFacebook);
            flShareOnTwitter = view
                    .findViewById(R.id.flShareOnTwitter);
            flEmailPost = view
                    .findViewById(R.id.flEmailPost);
            flMessagePost = view
                    .findViewById(R.id.flMessagePost);
            flMore = view
                    .findViewById(R.id.flMore);
            flClose = view
                    .findViewById(R.id.flClose);

            TypefaceTextView tvClose;
            tvClose = view
                    .findViewById(R.id.tvClose);

            tvClose.setText("Cancel");
            flShareOnFacebook.setVisibility(View.GONE);
            flShareOnTwitter.setVisibility(View.GONE);
            flEmailPost.setVisibility(View.GONE);
            flMessagePost.setVisibility(View.GONE);
            flDeletePost.setVisibility(View.VISIBLE);
            tvDeletePost.setText(R.string.chat);
            tvDeletePost.setTextColor(Color.parseColor("#447fc3"));
            flEditPost.setVisibility(View.VISIBLE);
            tvEditPost.setText(R.string.remove_from_group);
            tvEditPost.setTextColor(Color.parseColor("#447fc3"));
            flMore.setVisibility(View.GONE);

            final android.app.AlertDialog dialog = builder.create();


            // The dialog has no title and no dim, and is centred on screen.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = dialog.getWindow()
                    .getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            wmlp.gravity = Gravity.CENTER;
            wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(wmlp);
            wmlp.gravity = Gravity.CENTER;
            wmlp.x = 0;
            wmlp.y = 0;

            // Only admins see the remove option; the visibility set earlier is overridden here.
            if (isAdmin) {
                flEditPost.setVisibility(View.VISIBLE);
            } else {
                flEditPost.setVisibility(View.GONE);
            }
            
            dialog.show();

            // Opens a one-to-one chat using the member's friend id and user name.
            flDeletePost.setOnClickListener(v -> {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("friendId", members.getFriendId());
                bundle.putString("userName", members.getUserName());
                ChatFragment chatFragment = new ChatFragment();
                chatFragment.setArguments(bundle);
                activity.replaceFragment(chatFragment);
            });

            // The remove request is JSON built from the member and the group id. Its outcome
            // arrives as a removeGroupUser notification, which stops the progress dialog started
            // here.
            flEditPost.setOnClickListener(v -> {
                dialog.dismiss();
                AndroidUtilities.startProgressDialog(activity);
                String group = ChatJsonMaker.createRemoveUserJson(members.getFriendId(), groupId);
                remoteRepository.removeFromGroup(group);
            });

            flClose.setOnClickListener(v -> dialog.dismiss());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the current user's entry in the member list and treats it as admin only when its flag
     * equals the string "1". A null list or any other value leaves isAdmin unchanged.
     */
    private void setVisibilityifAdmin() {
        if (groupMembers != null) {
            for (GroupMembers members : groupMembers) {
                if (members.getFriendId().equals(SocketClient.getInstance().getUserId())) {
                    if ("1".equals(members.getIsAdmin())) {
                        isAdmin = true;
                        break;
                    }
                }

            }
        }
        if (isAdmin) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    private void fetchGroupDetail() {
        if (groups == null || fetchDetail) {
            // The local query runs on an io thread and delivers on the main thread, so the binding
            // is only touched on the UI thread.
            mDisposable.add(localRepository.getGroupDetail(roomId, groupId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(groups -> {
                        // Only the first non-null record is applied, because this.groups must
                        // still be null. The group image from the arguments is kept when the
                        // record has no profile image.
                        if (groups != null && this.groups == null) {
                            this.groups = groups;
                            groupname = this.groups.getGroupName();
                            if (!TextUtils.isEmpty(this.groups.getProfileImg()))
                                groupImage = this.groups.getProfileImg();
                            groupId = this.groups.getGroupId();
                            binding.groupNameText.setText(groupname);
                            binding.groupNameEditTextId.setText(groupname);
                            binding.numberOfMembers.setText(String.valueOf(this.groups.getUserCount()));
                            fetchDetail = false;
                            GlideUtils.loadImage(groupImage, binding.groupImage, R.drawable.group_icon);
                            // After applying the local data it asks the server for fresh detail;
                            // that reply is not handled in this class.
                            RemoteRepository remoteRepository = RemoteRepositoryImpl.newInstance();
                            remoteRepository.getGroupDetail(groupId);
                        }
                    }, e -> {
                        FileLog.e(e);
                    }));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending local query, so its callback cannot reach the binding after
        // destruction.
        if (mDisposable != null)
            mDisposable.dispose();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.removeGroupUserSuccessFull);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.removeGroupUserFailed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateGroupSuccessfull);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateGroupFailed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.leaveGroupSuccessfull);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.leaveGroupFailed);
    }

    @Override
    public void onClick(View v) {
        // One listener serves four views, told apart by id; clicks from any other view are
        // ignored.
        switch (v.getId()) {
            case R.id.edit_group_button:
                updateGroupDetailVisibility(false);
                break;
            case R.id.done_button:
                updateGroup();
                break;
            case R.id.leave_group_btn:
                leaveGroup();
                break;
            case R.id.group_image:
                openCameraFragment();
                break;
        }
    }

    /**
     * Starts CameraActivity with the profile-upload purpose. The cropped file comes back through
     * the imageCropped notification, not through an activity result.
     */
    private void openCameraFragment() {
        DocumentObject documentObject = new DocumentObject();
        documentObject.purpose = DocumentObject.uploadprofile;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("document", documentObject);
        startActivity(intent);
    }

    private void leaveGroup() {
        // Marking messages read runs on a plain background thread while the leave request is sent
        // from the calling thread, so the two are not ordered.
        new Thread(() -> {
            remoteRepository.markAllRead(groupId);
        }).start();
        AndroidUtilities.startProgressDialog(activity);
        remoteRepository.leaveGroup(true, groupId);
    }

    private void updateGroup() {
        // Sends the current text of the name field and the user id, with imagePath either the last
        // cropped file or null.
        String updateGroupJson = ChatJsonMaker.createUpdateGroupJson(groupId, binding.groupNameEditTextId.getText().toString(),
                SocketClient.getInstance().getUserId());
        AndroidUtilities.startProgressDialog(activity);
        remoteRepository.updateGroup(updateGroupJson, imagePath);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {

        if (id == NotificationCenter.imageCropped) {
            // args[0] is cast to File; only the preview and the stored path change here, and
            // nothing is sent until done is pressed.
            File selectedImage = (File) args[0];
            if (selectedImage != null) {
                imagePath = selectedImage.getAbsolutePath();
                imageName = selectedImage.getName();
                GlideUtils.loadImage(imagePath, binding.groupImage, R.drawable.group_icon);
            }
        } else if (id == NotificationCenter.updateGroupSuccessfull) {
            AndroidUtilities.stopProgressDialog(activity);
            // Asks for the first 25 recent chats from offset 0 so the list shows the new name,
            // then pops two fragments.
            SocketClient.getInstance().getRecentList(0, 25);
            activity.removeFragments(2);
        } else if (id == NotificationCenter.updateGroupFailed) {
            AndroidUtilities.stopProgressDialog(activity);
        } else if (id == NotificationCenter.leaveGroupSuccessfull) {
            // The local recent entry for this group is deleted on a background thread while the UI
            // pops two fragments without waiting for it.
            new Thread(()->{
                localRepository.deleteRecentMessage(groupId,roomId);
            }).start();
            AndroidUtilities.stopProgressDialog(activity);
            activity.removeFragments(2);
        } else if (id == NotificationCenter.leaveGroupFailed) {
            AndroidUtilities.stopProgressDialog(activity);
        }else if (id == NotificationCenter.removeGroupUserSuccessFull) {
            AndroidUtilities.stopProgressDialog(activity);
            // Asks the server for fresh group detail on a background thread, then leaves the
            // screen without waiting for the reply.
            new Thread(()->{
                RemoteRepositoryImpl.newInstance().getGroupDetail(groupId);
            }).start();
            activity.removeFragments(2);
        } else if (id == NotificationCenter.removeGroupUserFailed) {
            AndroidUtilities.stopProgressDialog(activity);
        }
    }

}
