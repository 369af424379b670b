/*
 * Downloads TBox firmware and trail files from object storage into per-user folders under the
 * app's files directory. A download is skipped when the target file already exists. Otherwise the
 * method gets temporary credentials, either a cached MMKV token that has not expired or one
 * fetched through UserViewModel. It then signs a GET request with AWSV4Auth, enqueues it through
 * Retrofit and writes the body to disk. Results are reported through the callback as success, an
 * error message and the file. Token fetches are kept in disposables so that cancel can stop them.
 */
package com.bralalor.ridesync.utils.file

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.calnevio.lib.net.NetWorkManager
import com.bralalor.ridesync.App
import com.bralalor.ridesync.api.DownloadService
import com.bralalor.ridesync.common.AppConfig
import com.bralalor.ridesync.manage.UserInfoManage
import com.bralalor.ridesync.teamride.bean.AWSTempToken
import com.bralalor.ridesync.utils.AWSV4Auth
import com.bralalor.ridesync.utils.getObjFromMMKV
import com.bralalor.ridesync.viewmodel.UserViewModel
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.TreeMap
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// AWS资源管理类
// 提供TBox下载和足迹下载两种资源的下载方法
// 提供本地两种资源的保存目录给到需要使用的业务
object AWSFileDownloader {

    // 本地保存目录
    val trailLocalDir get() = "${App.INSTANCE.filesDir.path}/${UserInfoManage.getUserInfo()?.userId}/trails/local/"

    // 下载保存目录
    val trailDownloadDir get() = "${App.INSTANCE.filesDir.path}/${UserInfoManage.getUserInfo()?.userId}/trails/download/"
    /**
     * The property already produces a JVM getter named getTrailDownloadDir, so this function needs
     * another JVM name to avoid a clash.
     */
    @JvmName("takeTrailDownloadDir") fun getTrailDownloadDir() = trailDownloadDir

    // TBox+固件下载保存目录
    val tBoxDownloadDir get() = "${App.INSTANCE.filesDir.path}/${UserInfoManage.getUserInfo()?.userId}/tBox/download/"
    @JvmName("takeTBoxDownloadDir") fun getTBoxDownloadDir() = tBoxDownloadDir

    // 请求记录，用于cancel掉未完成的网络请求
    var disposables: ArrayList<Disposable> = ArrayList()

    const val TAG = "AWSFileDownloader"
    const val keyAWSToken = "keyAWSToken"

    /**
     * The view model is created as soon as the object is first touched.
     */
    val userViewModel: UserViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(App.INSTANCE)
            .create(UserViewModel::class.java)

    fun checkToken(onTokenGot: (AWSTempToken) -> Unit) {
        val cacheToken = getObjFromMMKV(keyAWSToken, AWSTempToken::class.java)
        // The cached token is reused only while its expiredTime, in epoch milliseconds, is later
        // than now.
        if (cacheToken?.expiredTime != null && cacheToken.expiredTime > System.currentTimeMillis()) {
            onTokenGot(cacheToken)
        } else {
            val disposable = userViewModel.loadAWSTempToken().subscribe { resp ->
                resp?.apiData?.let { onTokenGot(it) }
            }
            // The subscription is recorded so that cancel can dispose it.
            addDisposable(disposable)
        }
    }

    /**
     * 取消未完成的请求
     */
    fun cancel() {
        // Only the token requests held in disposables are disposed here. Download calls that are
        // already enqueued are not tracked, so they go on to completion.
        for (disPosable in disposables) {
            if (!disPosable.isDisposed) {
                disPosable.dispose()
            }
        }
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 下载TBox+固件
     * @param url 完整的下载链接，AWS下载功能会根据下载链接提取出文件名，然后保存在tBoxDownloadDir
     * @param callback 下载结束的回调，为流程提供文件下载的结果。Boolean，String？，File？
     */
    fun downloadTBox(url: String, callback: (Boolean, String?, File?) -> Unit) {
        download(url, tBoxDownloadDir, callback)
    }

    /**
     * 下载足迹
     * @param url 完整的下载链接，AWS下载功能会根据下载链接提取出文件名，然后保存在trailDownloadDir
     * @param callback 下载结束的回调，为流程提供文件下载的结果。Boolean,String？,File？
     */
    fun downloadTrail(url: String, callback: (Boolean, String?, File?) -> Unit) {
        download(url, trailDownloadDir, callback)
    }

    /**
     * 开始文件下载
     * @param url 完整的下载链接，AWS下载功能会根据下载链接提取出文件名用于保存的文件名
     * @param localDir 文件要保存的本地文件夹
     * @param callback 下载结束的回调，为流程提供文件下载的结果。Boolean,String？,File？
     */
    private fun download(url: String, localDir: String, callback: (Boolean, String?, File?) -> Unit) {
        val fileName = URL(url).extractFileName()
        val file = File(localDir, fileName)
        // An existing file counts as downloaded, and the callback runs at once with no message.
        if (file.exists()) {
            Log.d(TAG, "$fileName 已经下载过,不再下载.")
            callback.invoke(true, null, file)
            return
        }
        checkToken { token ->
            val headerMap = TreeMap<String, String>()
            // The TreeMap keeps header names sorted. AWS V4 signing puts the signed headers in
            // sorted order.
            headerMap["host"] = "storage.example"
            val awsV4 = AWSV4Auth.Builder(token.accessKeyId, token.secretAccessKey, token.securityToken)
                    .regionName(token.region)
                    .httpMethodName("GET")
                    .serviceName("s3")
                    .canonicalURI(url.replace("https://storage.example", ""))
                    .awsHeaders(headerMap)
                    .build()
            val headers = awsV4.headers

            val destinationDir = File(localDir)
            if (!destinationDir.exists()) {
                // The folder must exist before FileOutputStream can create the file inside it.
                destinationDir.mkdirs()
            }

            val absolutePath = file.absolutePath
            val request = NetWorkManager.getInstance().createAWS(AppConfig.getBaseUrl(), DownloadService::class.java)
            request.download(headers, url).also { call ->
                Log.d(TAG, "开始下载文件:$url")
                Log.d(TAG, "文件名:$fileName")
                Log.d(TAG, "保存路径:$localDir")
                call.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            try {
                                response.body()?.let {
                                    val desFile = File(absolutePath)
                                    FileOutputStream(desFile).apply {
                                        // The whole body is read into memory before it is written.
                                        write(it.bytes())
                                        flush()
                                        close()
                                    }
                                    callback.invoke(true, null, desFile)
                                    Log.d(TAG, "$fileName 下载完成")
                                }
                            } catch (e: IOException) {
                                // A partly written file would pass the exists() check of the next
                                // call as downloaded, so it is removed.
                                File(absolutePath).delete()
                                Log.d(TAG, "$fileName 下载失败")
                                Log.d(TAG, "文件保存异常 ${e.message}")
                                callback.invoke(false, "Error writing file to local storage: ${e.message}", null)
                            }
                        } else {
                            Log.e(TAG, "$fileName 下载失败")
                            Log.e(TAG, "请求异常 ${response.message()}")
                            // A non-2xx reply reports its status code, for example "Download
                            // failed with HTTP error 403", and no file is passed.
                            callback.invoke(false, "Download failed with HTTP error ${response.code()}", null)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // Transport failures such as no connection or a timeout end here, without
                        // a file.
                        callback.invoke(false, "Download failed: ${t.message}", null)
                    }

                })
            }
        }

    }

    /**
     * 根据URL提取文件名，取路径的最后一段
     */
    fun URL.extractFileName(): String {
        // Takes the text after the final slash. "/a/b/c.gpx" gives "c.gpx".
        return path.split('/').lastOrNull() ?: "unknown_file"
    }
}
