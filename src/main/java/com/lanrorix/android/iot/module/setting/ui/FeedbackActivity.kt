/*
 * Feedback form with a problem text and up to three optional pictures. Picked local paths live in
 * pics, and refreshPics copies them into the grid adapter, adding an empty entry that draws the
 * add cell while there is room. Submitting needs text. With no pictures the text goes straight to
 * FeedbackVM. With pictures, OSSClient uploads them first and the returned addresses are sent with
 * the text. The loading indicator shown in submit is dismissed either when an upload fails or by
 * the feedbackLD observer, which closes the page on success.
 */
package com.lanrorix.android.iot.module.setting.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanrorix.android.iot.app.databinding.ActivityFeedbackBinding
import com.lanrorix.android.iot.app.databinding.ItemFeedbackLayoutBinding
import com.lanrorix.android.iot.common.adapter.BindingQuickAdapter
import com.lanrorix.android.iot.common.adapter.BindingViewHolder
import com.lanrorix.android.iot.common.base.BaseActivity
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.third.ali.OSSClient
import com.lanrorix.android.iot.common.third.glide.ImageLoader
import com.lanrorix.android.iot.common.util.CommonUtils
import com.yunh.anxin.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * 意见反馈：问题描述和图片（选填），图片先传到 OSS，再把地址随内容提交
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * Matched in onActivityResult to recognise the picker's reply.
     */
    private val REQUEST_IMAGE_GET = 0

    // 最多可上传的图片数，一行放满
    private val MAX_PICS = 3

    // 已选图片的本地路径
    private val pics = ArrayList<String>()

    private val mViewModel: FeedbackVM by lazy {
        ViewModelProviders.of(this).get(FeedbackVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun doTransaction() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.3f)
            .navigationBarColorInt(Color.WHITE)
            .autoDarkModeEnable(true)
            .init()
        mBinding.titlebar.uiSearchBar.setLeftImage(R.mipmap.ic_back_dark)
        mBinding.titlebar.uiSearchBar.marginTopStatusBar()
        mBinding.titlebar.uiSearchBar.setTitle("意见反馈")

        // 已选图片之后跟一个添加格，选满后不再显示添加格
        mBinding.recyclerView.layoutManager = GridLayoutManager(mContext, MAX_PICS)
        // Items are local paths, and an empty string marks the add cell.
        mBinding.recyclerView.adapter = object : BindingQuickAdapter<String>(R.layout.item_feedback_layout) {
            override fun convert(holder: BindingViewHolder<*>, position: Int, item: String?) {
                val binding = (holder.binding as? ItemFeedbackLayoutBinding) ?: return
                // Both branches set or clear every listener and visibility, because recycled views
                // keep whatever the previous item set.
                if (item.isNullOrEmpty()) {
                    binding.ivPhoto.setImageResource(R.mipmap.icon_add_dark)
                    binding.ivDel.visibility = View.GONE
                    binding.ivPhoto.setOnClickListener {
                        if (CommonUtils.isFastClick()) return@setOnClickListener
                        pickPhoto()
                    }
                } else {
                    ImageLoader.load(binding.ivPhoto, item)
                    binding.ivDel.visibility = View.VISIBLE
                    // Clears the add cell's click, which a recycled holder could still carry.
                    binding.ivPhoto.setOnClickListener(null)
                    binding.ivDel.setOnClickListener {
                        // Removal is by value; onActivityResult never stores a path twice, so only
                        // the tapped picture goes.
                        pics.remove(item)
                        refreshPics()
                    }
                }
            }
        }
        // The first call shows the lone add cell before anything is picked.
        refreshPics()

        mViewModel.feedbackLD().observe(this, Observer {
            dismissLoading()
            // A success shows the server's message, then closes the page.
            if (it.code == BusinessStatus.BUSINESSS_STATUS_LOADED) {
                ToastUtils.showShort(it.msg)
                finish()
            } else if (!it.msg.isNullOrEmpty()) {
                ToastUtils.showShort(it.msg)
            }
        })

        mBinding.tvSubmit.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            val content = mBinding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入您的问题或建议")
                return@setOnClickListener
            }
            submit(content)
        }
    }

    private fun refreshPics() {
        // Works on a copy so the add-cell marker never enters pics. Two pictures give three cells,
        // the last one being the add cell; three pictures give exactly three cells.
        val data = ArrayList<String>(pics)
        if (pics.size < MAX_PICS) {
            data.add("")
        }
        (mBinding.recyclerView.adapter as? BindingQuickAdapter<String>)?.setNewData(data)
    }

    /**
     * The picker is limited to the free slots, so with one picture already chosen it allows two
     * more.
     */
    private fun pickPhoto() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .showPreview(true)
            .maxSelectable(MAX_PICS - pics.size)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_IMAGE_GET)
    }

    /**
     * 没有图片时直接提交内容，有图片时先上传，上传失败不提交
     */
    private fun submit(content: String) {
        // Shown for both paths; the feedbackLD observer or the upload failure branch hides it.
        showLoading()
        if (pics.isEmpty()) {
            mViewModel.feedbacks(content)
            return
        }
        // Uploads a copy, so deleting a picture while uploading does not change what is sent. Each
        // tap observes a new upload LiveData.
        OSSClient.get().upload(ArrayList(pics))
            .observe(this@FeedbackActivity, Observer {
                // OSSClient reports any failure as an empty list; then nothing is submitted and
                // the form stays as it was.
                if (it.isNullOrEmpty()) {
                    dismissLoading()
                    ToastUtils.showShort("图片上传失败")
                } else {
                    // The addresses keep the order of pics.
                    mViewModel.feedbacks(content, it.toMutableList())
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker, another request code or missing data leaves the selection unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_GET && data != null) {
            for (path in Matisse.obtainPathResult(data)) {
                // Re-checks the limit and skips paths already chosen, so the same image picked
                // twice is kept once and never more than MAX_PICS are held.
                if (pics.size < MAX_PICS && !pics.contains(path)) {
                    pics.add(path)
                }
            }
            refreshPics()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
