/*
 * Lets the user pick one or more categories from a three-column grid, attach up to nine images and
 * submit them. onCreate fires the category request, whose result also carries a review status
 * shown in a dialog, and the hotline request. Submit joins the selected tag ids with commas, then
 * uploads the images one at a time, each upload's success callback queuing the next and collecting
 * the returned URLs. After the last upload classifyPost sends ids and URLs together and closes the
 * screen on success. Upload or submit failures clear cid and url so the next attempt starts fresh.
 */
package com.lc.baishanbenmu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lc.baishanbenmu.R;
import com.lc.baishanbenmu.adapter.basequick.ChooseLAdapter;
import com.lc.baishanbenmu.api.GetLeimuPost;
import com.lc.baishanbenmu.api.HttpCodes;
import com.lc.baishanbenmu.api.LeimuPost;
import com.lc.baishanbenmu.api.PhonePost;
import com.lc.baishanbenmu.api.UploadListPicPost;
import com.lc.baishanbenmu.base.BaseActivity;
import com.lc.baishanbenmu.dialog.AffirmDialog;
import com.lc.baishanbenmu.dialog.LeimuDialog;
import com.lc.baishanbenmu.httpresult.ChoseDataResult;
import com.lc.baishanbenmu.httpresult.ClassifyLeftResult;
import com.lc.baishanbenmu.httpresult.PhoneResult;
import com.lc.baishanbenmu.httpresult.UploadListImgResult;
import com.lc.baishanbenmu.image.GridImageAdapter;
import com.lc.baishanbenmu.image.PictureSelectorUtils;
import com.lc.baishanbenmu.utils.MToast;
import com.lc.baishanbenmu.utils.Utils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zcx.helper.http.AsyCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ChooseActivity extends BaseActivity {
    private List<LocalMedia> mData = new ArrayList<>();
    private RecyclerView recyclerView;
    private GridImageAdapter gridImageAdapter;
    private List<LocalMedia> selectList;
    TextView tv_sm;
    private ChooseLAdapter leftListAdapter;
    private TextView submitView;
    /**
     * Comma-joined tag ids of the selected categories, rebuilt from scratch on every submit tap.
     */
    private String cid = "";
    /**
     * Collects each uploaded image's view_url followed by a comma; the trailing comma is removed
     * once the final upload succeeds.
     */
    private String url = "";
    /**
     * Number of images still to upload, counting the current one; the upload callback uses it to
     * find the next image's index.
     */
    private int size = 0;
    private int pic_size = 0;
    private String consumerHotline;
    /**
     * PermissionGen calls this once CALL_PHONE is granted for request code 100; the number shown
     * comes from phonePost's success callback.
     */
    @PermissionSuccess(requestCode = 100)
    private void callPhone() {
        AffirmDialog affirmDialog = new AffirmDialog(context, consumerHotline) {
            @Override
            public void onCancle() {
                dismiss();
            }

            @Override
            public void onAffirm() {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // confirms the call there.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + consumerHotline);
                intent.setData(data);
                startActivity(intent);
            }
        };
        affirmDialog.setAffirmName("拨打电话");
        affirmDialog.setTitleName("是否要联系客服？");
        affirmDialog.show();
    }

    private TextView customerServiceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_chose);
        setTitleName("选择类目");
        // Both requests are asynchronous; their callbacks fill the category grid and the hotline
        // after the views below are set up.
        categoryListPost.execute();//查询类目
        phonePost.execute();//客服电话
        rv_classify = findViewById(R.id.rv_classify);
        recyclerView = findViewById(R.id.recyclerView);
        tv_sm = findViewById(R.id.tv_sm);
        submitView = findViewById(R.id.tv_ss);
        customerServiceView = findViewById(R.id.kf);
        customerServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows an explanation before the system prompt; the grant comes back through
                // onRequestPermissionsResult and PermissionGen to callPhone.
                Utils.showNotification(context, getString(R.string.str_call), android.Manifest.permission.CALL_PHONE);
                PermissionGen.with(context)
                        .addRequestCode(100)
                        .permissions(
                                android.Manifest.permission.CALL_PHONE
                        )
                        .request();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so repeated taps do not append ids to an earlier result.
                cid = "";
                for (int j = 0; j < leftListAdapter.getData().size(); j++) {
                    if (leftListAdapter.getItem(j).isSelected) {
                        cid = cid + leftListAdapter.getItem(j).getTag_id() + ",";
                    }
                }
                // Drops the trailing comma, e.g. tag ids 4 and 7 selected give "4,7," and then
                // "4,7"; with nothing selected cid stays empty and the toast below fires.
                if (cid.length() > 1) {
                    cid = cid.substring(0, cid.length() - 1);
                }
                classifyPost.classids = cid;
                Log.e("我的cid", cid);
                if (TextUtils.isEmpty(cid)) {
                    MToast.show("请选择类目");
                } else {
                    // Starts the upload chain with the first image only; size keeps the total so
                    // the callback can pick up the rest in order.
                    if (gridImageAdapter.getData().size() > 0) {

                        size = gridImageAdapter.getData().size();
                        uploadPicPost.picArr.add(new File(gridImageAdapter.getData().get(0).getRealPath()));
                        uploadPicPost.execute();
                    } else {
                        ToastUtils.showShort("请上传图片");
                    }

                }
            }
        });
        leftListAdapter = new ChooseLAdapter(new ArrayList<>());
        rv_classify.setLayoutManager(new GridLayoutManager(context, 3));
        rv_classify.setAdapter(leftListAdapter);
        leftListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Toggles the tapped item, so any number of categories can be selected at once.
                ChoseDataResult.DataBean item = leftListAdapter.getItem(position);
                boolean isSelect = item.isSelected;
                if (isSelect) {
                    item.isSelected = false;
                } else {
                    item.isSelected = true;
                }
                // Rebuilds the summary from every selected item, one content line each, so it also
                // reflects deselections.
                String typeName = "";
                for (int j = 0; j < leftListAdapter.getData().size(); j++) {
                    if (leftListAdapter.getData().get(j).isSelected) {
                        typeName = typeName + leftListAdapter.getData().get(j).getContent() + "\n";

                    }
                }

                tv_sm.setText(typeName);
                // Full refresh so every item redraws its selection state.
                leftListAdapter.notifyDataSetChanged();
            }
        });

        gridImageAdapter = new GridImageAdapter(context, mData);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        gridImageAdapter.setResAddId(R.mipmap.ic_add_image);
        // Nine matches the limit passed to the picker in openPicture.
        gridImageAdapter.setSelectMax(9);
        recyclerView.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelectorUtils.openPreview(context, gridImageAdapter, position);
            }

            @Override
            public void openPicture() {
                PictureSelectorUtils.goToChooseImage12(context, gridImageAdapter, 9);
            }
        });

        List<String> imageList = new ArrayList<>();
        List<LocalMedia> selectList = new ArrayList<>();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needed so PermissionGen can dispatch the grant to the @PermissionSuccess method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private UploadListPicPost uploadPicPost = new UploadListPicPost(new AsyCallBack<UploadListImgResult>() {
        @Override
        public void onSuccess(String toast, int type, UploadListImgResult result) throws Exception {
            if (result.code == HttpCodes.SUCCESS) {
                url = url + result.view_url + ",";
                // Trace with three images: submit uploads index 0 with size 3; first success sets
                // size 2 and uploads index 3-2=1; second sets size 1 and uploads index 2; third
                // success sees size 1 and moves to the final step.
                if (size > 1) {
                    size--;
                    uploadPicPost.picArr.add(new File(gridImageAdapter.getData().get(gridImageAdapter.getData().size() - size).getRealPath()));
                    uploadPicPost.execute();

                } else {
                    // Removes the trailing comma before the joined URLs go out with the category
                    // ids.
                    url = url.substring(0, url.length() - 1);
                    classifyPost.classids_pics = url;
                    classifyPost.execute();
                }
            } else {
                // A failed upload stops the chain; cid and url are cleared so the next submit
                // rebuilds both.
                ToastUtils.showShort(result.message);
                cid = "";
                url = "";
            }

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            cid = "";
            url = "";
        }
    });
    /**
     * Keeps the approval dialog to the first time status "2" is seen; statuses "1" and "3" reset
     * it so a later approval shows it again.
     */
    boolean isFir = true;
    private GetLeimuPost categoryListPost = new GetLeimuPost(new AsyCallBack<ChoseDataResult>() {
        @Override
        public void onSuccess(String toast, int type, ChoseDataResult result) throws Exception {
            if (result.code == HttpCodes.SUCCESS) {
                // Result codes and the dialog's last argument follow the same 1/2/3 status values.
                if ("3".equals(result.getShenhe())) {//审核失败
                    isFir = true;
                    new LeimuDialog(context, result.getLiuyan(), "资质审核失败", 3).show();
                } else if ("2".equals(result.getShenhe())) {//审核通过
                    if (isFir) {
                        new LeimuDialog(context, result.getLiuyan(), "资质审核通过", 2).show();
                    }
                    isFir = false;

                } else if ("1".equals(result.getShenhe())) {//审核中
                    isFir = true;
                    new LeimuDialog(context, result.getLiuyan(), "资质审核中", 1).show();
                }
                // The grid is filled on any successful response, whatever the review status.
                leftListAdapter.setNewData(result.getData());
            }

        }
    });

    private RecyclerView rv_classify;

    private PhonePost phonePost = new PhonePost(new AsyCallBack<PhoneResult>() {
        @Override
        public void onSuccess(String toast, int type, PhoneResult phoneResult) throws Exception {
            if (phoneResult.code == HttpCodes.SUCCESS) {
                // Stored for callPhone; on failure it stays at its previous value and the server
                // message is shown.
                consumerHotline = phoneResult.result;
            } else {
                MToast.show(toast);
            }
        }
    });

    private LeimuPost classifyPost = new LeimuPost(new AsyCallBack<ClassifyLeftResult>() {
        @Override
        public void onSuccess(String toast, int type, ClassifyLeftResult classifyLeftResult) throws Exception {
            if (classifyLeftResult.code == HttpCodes.SUCCESS) {
                // The activity closes only after the server accepts both the category ids and the
                // image URLs.
                ChooseActivity.this.finish();

            } else {
                // Clearing here lets the user tap submit again; that reruns the whole upload chain
                // from the first image.
                url = "";
                cid = "";
                ToastUtils.showShort(classifyLeftResult.message);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            url = "";
            cid = "";

        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result is handled; cancelled or other results leave the image list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择
                    selectList = PictureSelector.obtainSelectorList(data);
                    // New picks are appended to the images already shown rather than replacing
                    // them.
                    gridImageAdapter.getData().addAll(selectList);
                    pic_size = gridImageAdapter.getData().size();
                    gridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

}
