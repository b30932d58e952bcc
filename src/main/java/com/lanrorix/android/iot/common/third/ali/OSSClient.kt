/*
 * Uploads local files to cloud object storage and reports their public addresses through LiveData.
 * Each upload call first asks the app's API for a temporary storage token, saves it with
 * UserManager, and builds a storage client from that token's endpoint and credentials. It then
 * stores the files one after another, each under a new random key, and turns each key into an
 * address on the token's file host. A missing or refused token, or any exception, makes the result
 * an empty list rather than an error. The single instance is created on first use of get().
 */
package com.lanrorix.android.iot.common.third.ali

import androidx.lifecycle.LiveData
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.Utils
import com.lanrorix.android.iot.common.livedata.ComputableLiveData
import com.lanrorix.android.iot.common.manager.UserManager
import com.lanrorix.android.iot.http.Facade
import java.io.File
import java.util.UUID
import com.alibaba.sdk.android.oss.OSSClient as AliOSSClient

/**
 * 阿里云OSS上传
 */
class OSSClient private constructor() {

    companion object {
        /**
         * Created lazily, so the first get() builds the one shared instance and every later call
         * returns it.
         */
        private val instance by lazy { OSSClient() }

        @JvmStatic
        fun get(): OSSClient = instance
    }

    /**
     * Uploads the files in the given order and gives their URLs; any failure gives an empty list.
     */
    fun upload(paths: List<String>): LiveData<List<String>?> {
        return object : ComputableLiveData<List<String>>() {
            override fun compute(): List<String> {
                return try {
                    // A null body, a reply whose isOk() is false, or missing data all give an
                    // empty list, the same result a thrown exception gives.
                    val token = Facade.service().ossToken().execute().body()?.takeIf { it.isOk() }?.data
                        ?: return emptyList()
                    UserManager.saveOSSToken(token)
                    val oss = AliOSSClient(
                        Utils.getApp(), token.oss_endpoint,
                        OSSStsTokenCredentialProvider(
                            token.access_key_id, token.access_key_secret, token.security_token
                        )
                    )
                    // Files go up one at a time in list order, so the addresses come back in the
                    // same order as paths. If any putObject throws, the catch below returns an
                    // empty list, even though earlier files may already be stored.
                    paths.map { path ->
                        // A fresh name per file, keeping its extension, under the token's folder.
                        val key = "${token.file_dir}/${UUID.randomUUID()}.${File(path).extension}"
                        oss.putObject(PutObjectRequest(token.bucket, key, path))
                        "${token.file_host}/$key"
                    }
                } catch (e: Exception) {
                    // Callers such as FeedbackActivity read an empty list as a failed upload.
                    emptyList()
                }
            }
        }.liveData
    }
}
