/*
 * Lets the user write feedback text, attach up to three compressed images and submit them with an
 * optional contact through FeedbackFactory. mDataList is the shared state: it starts with one
 * placeholder entry, each picked image is inserted just before that placeholder, and
 * FeedBackPicAdapter renders the list as a horizontal strip. Tapping the placeholder opens the
 * PictureSelector gallery. onActivityResult compresses the chosen file with Luban and inserts it,
 * and the submit button turns every picture entry into a File for the upload. A successful upload
 * closes the activity.
 */
package com.cyrarix.mandarin.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.databinding.ActivityFeedBackBinding;
import com.cyrarix.mandarin.engine.GlideEngine;
import com.cyrarix.mandarin.ui.adapter.FeedBackPicAdapter;
import com.cyrarix.mandarin.ui.adapter.FeedbackTypeAdapter;
import com.cyrarix.mandarin.ui.adapter.bean.PicInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.FeedbackFactory;
import com.common.theone.interfaces.common.model.FeedBackModel;
import com.common.theone.privacy.PermissionUtils;
import com.common.theone.utils.view.ToastUtil;
import com.login.module.loading.LoadingUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

    private FeedbackTypeAdapter feedbackTypeAdapter;
    private FeedBackPicAdapter mAdapter;
    /**
     * Holds picture entries followed by one placeholder (isPic false) that acts as the add tile;
     * the adapter is reset from this list after every change.
     */
    private List<PicInfo> mDataList = new ArrayList<>();
    /**
     * Upper bound on attached pictures, used as the selector's max count and in the insert check
     * in onActivityResult; together with the adapter's three-row cap it limits the strip to three
     * tiles.
     */
    private int mMaxSelectPicCount = 3;
    private List<FeedBackModel> feedBackModelList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }


    @Override
    public void initData() {
        // The placeholder that renders as the add tile; later inserts go at size()-1, so it always
        // stays last.
        mDataList.add(new PicInfo(false, ""));
    }

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    public void initView() {
        initTitle("意见反馈");

        mAdapter = new FeedBackPicAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(mAdapter);
        mAdapter.setList(mDataList);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PicInfo picInfo = mAdapter.getItem(position);
                // The storage check runs only when PermissionUtils.isApply reports the permission
                // as applied; a denied permission then stops here with a toast asking the user to
                // enable it in system settings.
                if (PermissionUtils.isApply(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(FeedBackActivity.this, "请先在系统设置里打开存储权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Records the permission before the picker can open; only the placeholder (isPic
                // false) opens the gallery, so tapping an existing picture does nothing further.
                PermissionUtils.savePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!picInfo.isPic()) {
                    openSelectPicture();
                }
            }
        });

        mAdapter.setOnDeleteListener(new FeedBackPicAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // position is the adapter row, which equals the mDataList index because the
                // adapter shows this list in order; deleting from [p1, p2, p3, add] gives [p2, p3,
                // add], which brings the add tile back into view.
                mDataList.remove(position);
                mAdapter.setList(mDataList);
            }
        });

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeedBack();
            }
        });

        binding.editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background switches between the disabled and enabled drawables; the
                // button stays clickable, so postFeedBack checks for empty content again.
                if (TextUtils.isEmpty(s)) {
                    binding.tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_feedback_unable_btn));
                } else {
                    binding.tvSubmit.setBackground(getResources().getDrawable(R.drawable.bg_feedback_btn));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 选择图片
     */
    private void openSelectPicture() {
        // Although the max count is mMaxSelectPicCount, SINGLE selection mode returns one image
        // per pick, and onActivityResult reads only the first item.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(mMaxSelectPicCount)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(false)
                .isPreviewImage(false)
                .isPreviewVideo(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

            // The loading dialog is not cancelable by the user, so both onSuccess and onError
            // dismiss it.
            LoadingUtil.get().showLoading(FeedBackActivity.this, "请稍候...", false);
            LocalMedia media = selectList.get(0);
            compressToImage(FeedBackActivity.this, media.getRealPath(), new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(int index, File compressFile) {
                    LoadingUtil.get().dismissLoading();
                    // Falls back to the uncompressed real path when Luban gives no file or the
                    // file does not exist.
                    String imgPath = media.getRealPath();
                    if (compressFile != null && compressFile.exists()) {
                        imgPath = compressFile.getPath();//压缩后的路径
                    }
                    // Example: [add] has size 1, so the first pick gives [p1, add]; at size 3 the
                    // third pick gives [p1, p2, p3, add], size 4, after which no insert passes
                    // this check and the adapter's three-row cap hides the add tile.
                    if (mDataList.size() <= mMaxSelectPicCount) {
                        mDataList.add(mDataList.size() - 1, new PicInfo(true, imgPath));
                    }
                    mAdapter.setList(mDataList);
                }

                @Override
                public void onError(int index, Throwable e) {
                    // A failed compression inserts nothing, so the list stays as it was.
                    LoadingUtil.get().dismissLoading();
                }
            });
        }
    }

    /**
     * 提交
     */
    private void postFeedBack() {
        try {
            List<File> fileList = new ArrayList<>();
            if (mDataList != null && mDataList.size() > 0) {
                // Only entries with isPic true become upload files, so the placeholder is skipped.
                for (PicInfo picInfo : mDataList) {
                    if (picInfo.isPic()) {
                        fileList.add(new File(picInfo.getPath()));
                    }
                }
            }
            String content = binding.editFeedback.getText().toString();
            // Attachments are gathered first, but nothing is sent unless the feedback text is
            // non-empty.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(FeedBackActivity.this, "内容不能为空");
                return;
            }
            // Contact may be empty and is passed as typed; the second argument is always an empty
            // string.
            String contact = binding.editContact.getText().toString();
            FeedbackFactory.getInstance().requestData(content, "", contact, fileList, new FactoryCallBack() {
                @Override
                public void onSuccess() {
                    // Closing the screen is the only sign of success; onError leaves the form
                    // filled so the user can submit again.
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Compresses one image into the app's external Pictures directory and reports through the
     * given listener; with ignoreBy(300), Luban leaves files under about 300 KB uncompressed.
     */
    public static void compressToImage(Context context, String filePath, OnCompressListener listener) {
        Luban.with(context)
                .load(filePath)
                .ignoreBy(300)
                .setTargetDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Rejects empty paths and GIFs (the extension is matched
                        // case-insensitively), so neither of those is compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(listener).launch();
    }

    private void getFeedType() {
        FeedbackFactory.getInstance().requestFeedbackList(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                // The callback carries no data, so the list is read back from the factory
                // singleton once the request succeeds.
                feedBackModelList = FeedbackFactory.getInstance().getFeedbackList();
                feedbackTypeAdapter.setNewInstance(feedBackModelList);
            }

            @Override
            public void onError() {

            }
        });
    }


}
