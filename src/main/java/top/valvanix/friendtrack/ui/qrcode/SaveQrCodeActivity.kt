/*
 * Turns the text from the launching intent into a 256-pixel QR bitmap with the app logo inside and
 * displays it. Tapping save opens an image output stream on the UI thread, compresses the bitmap
 * as a JPEG on the app executor, then returns to the UI thread. There it shows the resulting path
 * or a failure toast and asks the media scanner to index the file. qrBitmap is read by that
 * background task and recycled in onDestroy.
 */
package top.valvanix.friendtrack.ui.qrcode

import galbedex.lib.ui.LoadingDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import com.github.lorsavan.util.ToastUtils
import java.io.File
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils
import qrcode.QrCodeUtils
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.SaveQrCodeActivityBinding
import top.valvanix.friendtrack.utils.LocationHelper

class SaveQrCodeActivity : BaseSimpleBindingActivity<SaveQrCodeActivityBinding>() {

    companion object {
        const val EXTRA_CODE_CONTENT = "code_content"
    }
    
    override fun getLayoutId(): Int = R.layout.save_qr_code_activity
    
    private var qrBitmap: Bitmap? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding.ivBack.setOnClickListener { finish() }
        
        // 从Intent获取码值并生成二维码
        val codeContent = intent.getStringExtra(EXTRA_CODE_CONTENT)
        qrBitmap = QrCodeUtils.createQrCode(
            codeContent, 
            256,
            BitmapFactory.decodeResource(resources, R.drawable.logo)
        )
        binding.ivQr.setImageBitmap(qrBitmap)
        
        val loadDialog = LoadingDialog(this)
        loadDialog.setMessage("保存中...")

        binding.tvSave.setOnClickListener {
            loadDialog.show()

            val filename = "防丢码_${System.currentTimeMillis()}.jpg"

            try {
                // A throw here, or while handing the task to the executor, falls to the outer
                // catch, which always reports missing storage permission.
                val outputStream = LocationHelper.openImageOutputStream(this, "", filename)
                var compressSuccess = false

                // execute returns at once, so failures during compression never reach the outer
                // catch; the inner catch turns them into false.
                MyApplication.getInstance().getExecutor().execute {
                    compressSuccess = try {
                        // Quality is 85 of 100. A null stream throws at the !! and ends in the
                        // catch, so the result is false.
                        val success = qrBitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, outputStream!!)
                        outputStream!!.flush()
                        outputStream.close()
                        success
                    } catch (e: Exception) {
                        // Closes the stream again in case the failure came before close, and
                        // ignores any error from doing so.
                        runCatching { outputStream?.close() }
                        false
                    }

                    // Dialogs, toasts and dismissing the loader must run on the UI thread, so the
                    // result is reported from here.
                    runOnUiThread {
                        loadDialog.dismiss()
                        if (compressSuccess) {
                            AlertDialog.Builder(this@SaveQrCodeActivity)
                                .setTitle("保存成功")
                                .setMessage("文件已保存到：" + Environment.DIRECTORY_PICTURES + "/" + AppUtils.getAppName() + "/" + filename)
                                .setPositiveButton(R.string.ok, null)
                                .show()

                            // The path is built the same way as the message above: public
                            // Pictures, then the app name, then the filename. The scan lets
                            // gallery apps list the new image.
                            val savedFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtils.getAppName() + "/" + filename)
                            MediaScannerConnection.scanFile(this@SaveQrCodeActivity, arrayOf(savedFile.absolutePath), arrayOf("image/jpg"), null)
                        } else {
                            ToastUtils.show("保存失败")
                        }
                    }
                }
            } catch (e: Throwable) {
                loadDialog.dismiss()
                ToastUtils.show("保存失败: 缺少存储权限")
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // 释放二维码 Bitmap
        if (qrBitmap != null && !qrBitmap!!.isRecycled) {
            qrBitmap!!.recycle()
            qrBitmap = null
        }
    }
}
