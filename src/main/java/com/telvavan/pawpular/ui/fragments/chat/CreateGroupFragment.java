/*
 * Collects a group name and an optional image for the members passed to newInstance, then asks the
 * remote repository to create the group. The toolbar Done button validates that a name and at
 * least one member are present, builds a JSON payload with ChatJsonMaker, and calls addGroup while
 * a progress dialog is shown. The outcome arrives as createGroupSuccessfull or createGroupFailed
 * through NotificationCenter. The image comes from CameraActivity as an imageCropped event, which
 * sets the path used by the upload. Observers are added in onCreate and removed in onDestroy.
 */
package com.telvavan.pawpular.ui.fragments.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.ChatJsonMaker;
import com.telvavan.pawpular.chat.SocketClient;
import com.telvavan.pawpular.chat.repository.RemoteRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepositoryImpl;
import com.telvavan.pawpular.databinding.FragmentCreateGroupBinding;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.SelectedMembersAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.NotificationCenter;

import java.io.File;
import java.util.ArrayList;

public class CreateGroupFragment extends BaseFragment implements View.OnClickListener,
        NotificationCenter.NotificationCenterDelegate {

    private FragmentCreateGroupBinding binding;
    private ArrayList<FollowersData> list;
    SelectedMembersAdapter selectedMembersAdapter;
    /**
     * Stays empty unless an imageCropped event delivers a file; createGroup passes it to addGroup
     * as it stands.
     */
    private String imagePath = "";
    String imageName = "";
    RemoteRepository remoteRepository = RemoteRepositoryImpl.newInstance();

    /**
     * The member list is held in a field rather than in the arguments Bundle; if it is null at
     * view creation, an empty list is used and validateData then refuses to create the group.
     */
    public static CreateGroupFragment newInstance(ArrayList<FollowersData> list) {
        CreateGroupFragment fragment = new CreateGroupFragment();
        fragment.list = list;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onStart, so the cropped image and the create result
        // are still received while CameraActivity covers this fragment.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.createGroupSuccessfull);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.createGroupFailed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        binding = FragmentCreateGroupBinding.bind(inflater.inflate(R.layout.fragment_create_group, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is kept across view recreation and refilled from list each time.
        if (selectedMembersAdapter == null) {
            selectedMembersAdapter = new SelectedMembersAdapter(activity);
        }
        binding.selectedMemberRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.selectedMemberRecyclerView.setAdapter(selectedMembersAdapter);

        if (list == null)
            list = new ArrayList<>();

        selectedMembersAdapter.setData(list);
        binding.addImage.setOnClickListener(this);
    }

    private void setToolBar() {
        try {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                hideToolbarChildren();
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.create_group);
                updateButton.setText(activity.getResources().getString(R.string.done));
                updateButton.setOnClickListener(this);
            }
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the toolbar Done button and the image view route here, and the view id decides
        // which action runs.
        switch (v.getId()) {
            case R.id.updateButton:
                performCreateGroup();
                break;

            case R.id.add_image:
                openCameraScreen();
                break;
        }
    }


    private void performCreateGroup() {
        if (validateData()) {
            createGroup();
        }
    }


    private void createGroup() {
        String jsonObject = ChatJsonMaker.getJsonObjectToCreateGroup(list,
                binding.edGroupName.getText().toString());
        FileLog.e(jsonObject);
        // An empty payload returns before the progress dialog starts, so no dialog is left
        // spinning without a request.
        if (TextUtils.isEmpty(jsonObject))
            return;
        // The dialog stays up until a createGroupSuccessfull or createGroupFailed event stops it
        // in didReceivedNotification.
        AndroidUtilities.startProgressDialog(activity);
        remoteRepository.addGroup(jsonObject, imagePath);
    }

    private boolean validateData() {
        if (TextUtils.isEmpty(binding.edGroupName.getText().toString())) {
            AndroidUtilities.showToast(R.string.enter_group_name);
            return false;
        }
        if (list == null || list.size() == 0) {
            AndroidUtilities.showToast(R.string.please_select_group_members);
            return false;
        }
        return true;
    }

    private void openCameraScreen() {
        DocumentObject documentObject = new DocumentObject();
        documentObject.purpose = DocumentObject.uploadprofile;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("document", documentObject);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.createGroupSuccessfull);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.createGroupFailed);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.imageCropped) {
            // args[0] is expected to be a File; a null file is ignored, leaving the previous image
            // and path in place.
            File file = (File) args[0];
            if (file != null) {
                imagePath = file.getAbsolutePath();
                imageName = file.getName();
                GlideUtils.loadImage(imagePath, binding.addImage, R.drawable.group_icon);
            }
        } else if (id == NotificationCenter.createGroupSuccessfull) {
            AndroidUtilities.stopProgressDialog(activity);
            // Requests the recent list from the socket so the new group can appear in the chat
            // listing, then removes two fragments through the activity.
            SocketClient.getInstance().getRecentList(0, 25);
            activity.removeFragments(2);
        } else if (id == NotificationCenter.createGroupFailed) {
            AndroidUtilities.stopProgressDialog(activity);
            // On failure the screen stays open with the entered name and members kept, so Done can
            // be pressed again.
            AndroidUtilities.showToast(R.string.group_creation_failed);
        }
    }
}
