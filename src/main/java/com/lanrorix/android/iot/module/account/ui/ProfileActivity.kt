/*
 * Shows the signed-in user's avatar, nickname and phone from UserManager and lets the user log out
 * or change each of these. Avatar changes go through a bottom dialog, then a permission check,
 * then the camera or the Matisse gallery picker, and back through onActivityResult into
 * uploadAvatar. That method uploads via OSSClient and passes the returned value to
 * ProfileVM.updateProfile. Nickname edits return from a routed input screen and call the same
 * update. Every update result lands in the subscribeUI observer, which hides the loading indicator
 * shown earlier and re-reads the profile; mTempFile carries the camera file name from launch to
 * result.
 */
package com.lanrorix.android.iot.module.account.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityProfileBinding
import com.lanrorix.android.iot.app.databinding.DialogSelectPhotoLayoutBinding
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.common.third.ali.OSSClient
import com.lanrorix.android.iot.common.third.glide.ImageLoader
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.RouteUtils
import com.lanrorix.android.iot.common.widget.CustomDialog
import com.yunh.anxin.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import java.util.Collections

class ProfileActivity : BaseActivity<ActivityProfileBinding>() {

    /**
     * onActivityResult dispatches on these request codes together with the literals 68 and 69, so
     * all of them must stay distinct.
     */
    private val REQUEST_IMAGE_CAPTURE = 1
    private var REQUEST_IMAGE_GET = 0
    /**
     * Permission request code for the gallery path; onRequestPermissionsResult matches on it.
     */
    private val REQUEST_GO_PICTURE_PER = 200
    private val REQUEST_TAKE_PHOTO_PER = 300
    private lateinit var headFile: File
    private var mTempFile: String? = null
    private val mViewModel: ProfileVM by lazy {
        ViewModelProviders.of(this).get(ProfileVM::class.java);
    }

    override fun getLayoutId(): Int = R.layout.activity_profile

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("个人信息")
        //退出登录
        mBinding.tvLogout.setOnClickListener {
            // A tap is ignored whenever CommonUtils.isFastClick() returns true; every click
            // handler here uses the same guard.
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The user is logged out before navigating, and RouteUtils.cleanOthers runs only once
            // the main route reports arrival.
            UserManager.logout()
            RouteUtils.navigation(mContext, "/main/main", callback = object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    RouteUtils.cleanOthers(postcard)
                }
            })
        }
        //修改头像
        mBinding.tvPhotoLabel.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            showPhotoDialog()
        }
        //修改昵称
        mBinding.tvNickname.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            // The current nickname is passed in trimmed. The edited text comes back in
            // onActivityResult under request code 69 as the "result" extra.
            RouteUtils.navigation(mContext, "/common/edit_input", mapOf(
                "title" to "设置昵称",
                "hint" to "请输入昵称",
                "content" to mBinding.tvNickname.text.toString().trim()
            ), requestCode = 69)
        }
        //修改手机号
        mBinding.tvPhone.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(mContext, "/account/update_phone", requestCode = 68)
        }
        //修改密码
        mBinding.tvPasswd.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            RouteUtils.navigation(
                mContext,
                "/account/forgot_pw",
                mapOf("title" to "修改密码")
            )
        }
        loadProfile()
        subscribeUI()
    }

    private fun loadProfile() {
        // Each call registers another observer on the LiveData that UserManager.loadProfile()
        // returns; a null profile leaves the views as they are.
        UserManager.loadProfile().observe(this, Observer {
            it?.apply {
                ImageLoader.loadCircle(
                    mBinding.ivPhoto,
                    this.avatar,
                    placeholder = R.mipmap.default_head
                )
                mBinding.tvNickname.text = this.nickname
                mBinding.tvPhone.text = this.phone
            }
        })
    }

    private fun subscribeUI() {
        // Success and failure are handled the same way. The loading indicator is hidden, the
        // profile is reloaded, UserManager.invalidateProfile() is called, and a toast appears only
        // when the status carries a msg.
        mViewModel.updateProfileLD().observe(this, Observer {
            dismissLoading()
            loadProfile()
            UserManager.invalidateProfile()
            it?.msg?.let { msg ->
                ToastUtils.showShort(msg)
            };
        })
    }

    //显示选择照片的对话框
    private fun showPhotoDialog() {
        // The dialog sits at the bottom and ignores outside touches. The camera and gallery
        // buttons start their action before dismissing, while cancel only dismisses.
        val dialog = CustomDialog.Builder<DialogSelectPhotoLayoutBinding>(R.layout.dialog_select_photo_layout)
            .dialogWindowAnimation(R.style.dialog_bottom_in_bottom_out)
            .canceledOnTouchOutside(false)
            .gravity(Gravity.BOTTOM)
            .doTransaction { binding, dialog ->
                binding.tvCamera.setOnClickListener {
                    if (CommonUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    takePhoto()
                    dialog.dismissAllowingStateLoss()
                }
                binding.tvPhoto.setOnClickListener {
                    if (CommonUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    pickPhoto()
                    dialog.dismissAllowingStateLoss()
                }
                binding.tvCancel.setOnClickListener {
                    if (CommonUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    dialog.dismissAllowingStateLoss()
                }
            }
            .build()
        dialog.show(supportFragmentManager, "photo_dialog")
    }

    //更新头像地址
    private fun updateAvatar(path: String) {
        // An empty path means there is nothing to save, so the loading indicator from uploadAvatar
        // is hidden here; otherwise the subscribeUI observer hides it.
        if (path.isEmpty()) {
            dismissLoading()
            return
        }
        mViewModel.updateProfile(mapOf("avatar" to path))
    }

    //相册选择头像
    private fun doPickPhoto() {
        // Only one image can be chosen, and the result returns to onActivityResult under
        // REQUEST_IMAGE_GET.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .showPreview(true)
            .maxSelectable(1)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_IMAGE_GET);
    }

    internal fun pickPhoto() {
        // Only WRITE_EXTERNAL_STORAGE is checked here through the platform API, whereas takePhoto
        // asks for the camera and storage groups through PermissionUtils.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                REQUEST_GO_PICTURE_PER
            )
        } else {
            doPickPhoto()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_GO_PICTURE_PER) {
            // If any permission in the request was refused, or the request was cancelled (empty
            // grantResults), nothing happens and no message is shown.
            if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                return
            } else {
                doPickPhoto();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO_PER) {
            if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                return
            } else {
                doTakePhoto();
            }
        }
    }

    //拍照
    internal fun takePhoto() {
        // On denial a toast explains that camera and storage permissions are needed, and the
        // camera is not opened.
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    doTakePhoto()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    ToastUtils.showShort("需要拍照和存储卡权限")
                }

            })
            .request()
    }

    @SuppressLint("NewApi")
    private fun doTakePhoto() {
        // Only the file name is kept, not the File, so onActivityResult can rebuild the same cache
        // path. It is kept in the instance state, for the activity may be recreated while the
        // camera is open.
        mTempFile = System.currentTimeMillis().toString() + ".jpg"
        // The photo goes in the app cache directory under the current milliseconds plus ".jpg".
        val tempFile = File(Utils.getApp().cacheDir, mTempFile)
        // An existing file with this name is deleted and a new one created. If that fails, the
        // camera is not started, although mTempFile already holds the new name.
        if (!FileUtils.createFileByDeleteOldFile(tempFile)) {
            return;
        }
        // The camera writes into the Uri built from tempFile, so the result is read back from that
        // file rather than from the returned Intent.
        startActivityForResult(
            IntentUtils.getCaptureIntent(UriUtils.file2Uri(tempFile), false),
            REQUEST_IMAGE_CAPTURE
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onRestoreInstanceState.
        outState.putString("mTempFile", mTempFile)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mTempFile = savedInstanceState.getString("mTempFile")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result skips every branch, but super.onActivityResult is still
        // called.
        if (resultCode == RESULT_OK) {
            // An exception from any branch is only printed, so the activity keeps running.
            try {
                if (requestCode == REQUEST_IMAGE_GET) {
                    if (data == null) return
                    // Only the first picked path is used; with maxSelectable(1) there is at most
                    // one, and an empty result returns without uploading.
                    val selectedPic = Matisse.obtainPathResult(data).firstOrNull() ?: return
                    //上传图片
                    uploadAvatar(selectedPic)
                } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                    // The path is rebuilt from the saved name; if the camera left no file, nothing
                    // is uploaded.
                    val imgFile = File(Utils.getApp().cacheDir, mTempFile);
                    if (!imgFile.exists()) {
                        return
                    }
                    uploadAvatar(imgFile.absolutePath)
                } else if (requestCode == 68) {
                    //修改手机号
                    loadProfile()
                    UserManager.invalidateProfile()
                } else if (requestCode == 69) {
                    //修改昵称
                    val nickName = data?.getStringExtra("result")
                    // A null or empty nickname is ignored, and no loading indicator is shown.
                    if (nickName.isNullOrEmpty()) {
                        return
                    }
                    // The subscribeUI observer hides this indicator when the update result
                    // arrives.
                    showLoading()
                    mViewModel.updateProfile(mapOf("nickname" to nickName))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun uploadAvatar(path: String) {
        showLoading();
        // One path is uploaded as a single-item list. A null or empty result list counts as
        // failure; otherwise its first entry, the uploaded location, becomes the new "avatar"
        // value.
        OSSClient.get().upload(Collections.singletonList(path))
            .observe(this@ProfileActivity, Observer {
                if (it.isNullOrEmpty()) {
                    dismissLoading()
                    ToastUtils.showShort("图片上传失败")
                } else {
                    updateAvatar(it.first())
                }
            })
    }
}
