/*
 * Holds the feedback screen's state: picked pictures as cache-file copies with their URIs, JPEGs
 * compressed at submit time, and three LiveData events that the activity observes. Picking and
 * removing pictures update two parallel lists kept in the same order, and each change fires
 * notifyAdapterEvent so the adapter reads the count and paths again. Submitting checks the text
 * length, fills in a MailInfo, and recompresses every picture on an io thread before reporting
 * back. The mail helpers build a JavaMail message, either an HTML body alone or a mixed multipart
 * with the files attached, connect using the MailInfo credentials, and report success or failure
 * through a callback.
 */
package com.hc.friendtrack.ui.activity.feedback;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.commons.base.interfaces.Callback;
import cn.wandersnail.commons.util.IOUtils;
import cn.wandersnail.commons.util.ImageUtils;
import cn.wandersnail.commons.util.StringUtils;
import cn.wandersnail.commons.util.ToastUtils;

import com.hc.friendtrack.App;
import com.hc.friendtrack.NativeLib;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.bean.MailInfo;
import com.hc.friendtrack.jpush.Logger;
import com.hc.friendtrack.utils.AppInfoUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import top.valvanix.friendtrack.R;

public class FeedbackViewModel extends BaseViewModel {
    /**
     * Both are signal-only events: what matters is that a value was set, and the value set is
     * always 0.
     */
    public final MutableLiveData<Object> pickImageEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> notifyAdapterEvent = new MutableLiveData<>();
    /**
     * The activity observes this to show the loading dialog; submitFeedback sets it to true when
     * work starts.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Width and height bound used by compressImage when decoding; the activity overwrites it with
     * the real screen resolution.
     */
    public int[] imageSize = new int[]{720, 1280};
    /**
     * Parallel to pictureUris: index i in both lists refers to the same pick.
     */
    private List<String> picturePaths = new ArrayList<>();
    private List<Uri> pictureUris = new ArrayList<>();
    /**
     * JPEGs made by the last submission; they are deleted at the start of the next submission and
     * in clearTempFiles.
     */
    private List<File> compressedFiles = new ArrayList<>();
    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    void requestPickImage() {
        // Caps the selection at five pictures; when five are held, the user gets a toast and no
        // picker opens.
        if (picturePaths.size() >= 5) {
            ToastUtils.showShort(R.string.at_most_five);
        } else {
            // setValue requires the main thread, which holds here because the call comes from a
            // tile's click listener.
            pickImageEvent.setValue(0);
        }
    }

    void removePicture(int pos) {
        // pos comes from the delete icon's tag, so it indexes both lists; the cached copy is
        // deleted from disk as well.
        String path = picturePaths.remove(pos);
        new File(path).delete();
        pictureUris.remove(pos);
        notifyAdapterEvent.setValue(0);
    }

    void submitFeedback(String content, final Callback<Boolean> callback) {
        MailInfo info = new MailInfo();
        info.userName = "feedbacksender";
        // The password is read from the native library on every submission.
        info.password = NativeLib.getEmailPassword();
        info.fromAddress = "feedbacksender@sender.example";
        info.toAddress = "support@app.example";
        info.mailServerHost = "smtp.163.com";
        info.subject = "建议反馈";
        // Text of 9 characters or fewer gets a toast and the callback is never called, so the
        // screen stays open.
        if (content.length() >= 10) {
            loadingState.setValue(true);
            // The body is HTML, so <br> separates the app name, the fixed version string and the
            // user's text.
            info.content = String.format("反馈来源：%s<br>版本：%s<br>反馈内容：%s", AppInfoUtils.getAppName(), "1.0.9", content);
            // This work runs on the io scheduler, so the callback below is called on that
            // background thread.
            Schedulers.io().scheduleDirect(() -> {
                // Files from an earlier submission are deleted first, so repeated submissions
                // don't pile up cache files.
                for (File file : compressedFiles) {
                    file.delete();
                }
                compressedFiles.clear();
                // 先压缩
                for (String path : picturePaths) {
                    compressedFiles.add(compressImage(path));
                }
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                callback.onCallback(true);
            });
        } else {
            ToastUtils.showShort(R.string.at_least_10_char);
        }
    }

    /**
     * 压缩图片到100K以内
     * @param path 原始路径
     * @return 返回生成的文件
     */
    private File compressImage(String path) {
        // Decoding is bounded by imageSize before any JPEG is written, which limits memory use and
        // output size.
        Bitmap bitmap = ImageUtils.getBitmap(path, imageSize[0], imageSize[1]);
        File result = new File(App.getInstance().getCacheDir(), StringUtils.randomUuid() + ".jpg");
        // Quality steps down from 100 in steps of 10 (100, 90, 80 and so on, down to 0) until the
        // file is at most 102400 bytes. Each pass rewrites the same file.
        int quality = 100;
        ImageUtils.toFile(bitmap, result, quality, Bitmap.CompressFormat.JPEG);
        // The quality > 0 guard ends the loop after the write at 0 even if the file is still too
        // big. For example, if 100 and 90 are over the limit and 80 fits, the file is written
        // three times.
        while (result.length() > 100 * 1024 && quality > 0) {
            quality -= 10;
            ImageUtils.toFile(bitmap, result, quality, Bitmap.CompressFormat.JPEG);
        }
        // The bitmap is recycled only after the last write, because every pass re-encodes it.
        bitmap.recycle();
        return result;
    }

    private void sendFeedbackMail(MailInfo info, List<File> files, Callback<Boolean> callback) {
        // A null or empty list sends the plain HTML mail; otherwise the files are attached.
        if (files == null || files.isEmpty()) {
            sendMail(info, callback);
        } else {
            sendMailWithAttachments(info, files, callback);
        }
    }

    /**
     * 发送简单的文本邮件
     *
     * @param mailInfo 邮件信息
     */
    private void sendMail(MailInfo mailInfo, final Callback<Boolean> callback) {
        // The session is configured only from MailInfo's properties; the credentials are supplied
        // later, at connect time.
        Properties properties = mailInfo.getProperties();
        Session session = Session.getInstance(properties);
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(mailInfo.fromAddress));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(mailInfo.toAddress));
            message.setSubject(mailInfo.subject);
            message.setSentDate(new Date());
            // MimeMultipart类是一个容器类，包含MimeBodyPart类型的对象
            Multipart multiPart = new MimeMultipart();
            // 创建一个包含HTML内容的MimeBodyPart
            BodyPart html = new MimeBodyPart();
            // 设置HTML内容
            html.setContent(mailInfo.content, "text/html;charset=UTF-8");
            multiPart.addBodyPart(html);
            // 将MimeMultipart对象设置为邮件内容
            message.setContent(multiPart);

            //使用Transport来发送邮件
            Transport transport = session.getTransport();
            // Any failure in building, connecting or sending is caught below and reported as
            // false.
            transport.connect(mailInfo.userName, mailInfo.password);
            transport.sendMessage(message, message.getAllRecipients());
            transport.close();
            callback.onCallback(true);
        } catch (Exception e) {
            Logger.error("FeedbackModel", e.getMessage());
            callback.onCallback(false);
        }
    }

    /**
     * 发送带附件的反馈邮件
     */
    private void sendMailWithAttachments(MailInfo info, List<File> files, Callback<Boolean> callback) {
        Properties props = info.getProperties();
        Session session = Session.getInstance(props);
        try {
            // createMessage returns null instead of throwing when building the message fails.
            Message message = createMessage(info, session, files);
            //使用Transport来发送邮件
            Transport transport = session.getTransport();
            transport.connect(info.userName, info.password);
            // The recipients are given explicitly as the single To address.
            transport.sendMessage(message, new Address[]{new InternetAddress(info.toAddress)});
            transport.close();
            callback.onCallback(true);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCallback(false);
        }
    }

    private Message createMessage(MailInfo info, Session session, List<File> files) {
        Message message = null;
        try {
            message = new MimeMessage(session);
            message.setFrom(new InternetAddress(info.fromAddress));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(info.toAddress));
            message.setSubject(info.subject);
            message.setSentDate(new Date());
            // MimeMultipart类是一个容器类，包含MimeBodyPart类型的对象
            MimeMultipart multiPart = new MimeMultipart();
            // 创建一个包含HTML内容的MimeBodyPart
            BodyPart html = new MimeBodyPart();
            // 设置HTML内容
            html.setContent(info.content, "text/html;charset=UTF-8");
            multiPart.addBodyPart(html);

            // 存放邮件附件的MimeBodyPart
            BodyPart attachment = null;
            // 循环添加附件
            for (File file : files) {
                // Each file gets its own body part, named after the file (a random UUID plus .jpg
                // for compressed pictures); MimeUtility encodes the name so non-ASCII characters
                // survive.
                attachment = new MimeBodyPart();
                // 根据附件获得一个FileDataSource对象
                FileDataSource fds = new FileDataSource(file);
                // 设置附件内容
                attachment.setDataHandler(new DataHandler(fds));
                // 设置附件文件名
                attachment.setFileName(MimeUtility.encodeText(fds.getName()));
                multiPart.addBodyPart(attachment);
            }
            // 设置邮件类型
            multiPart.setSubType("mixed");
            // 将MimeMultipart对象设置为邮件内容
            message.setContent(multiPart);
            // saveChanges updates headers such as Content-Type to match the multipart content
            // before sending.
            message.saveChanges();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }

    int getPictureCount() {
        return picturePaths.size();
    }

    String getPicturePath(int position) {
        // Out-of-range positions, including the add tile's, return null instead of throwing.
        return position < picturePaths.size() && position >= 0 ? picturePaths.get(position) : null;
    }

    void savePickedImage(Intent data) {
        // The copy runs off the main thread, which is why the refresh is sent with postValue.
        Schedulers.io().scheduleDirect(() -> {
            // Any failure before the lists are updated is swallowed, leaving the selection
            // unchanged and posting no refresh.
            try {
                Uri uri = data.getData();
                InputStream is = App.getInstance().getContentResolver().openInputStream(uri);
                // Saved in the cache directory under a random UUID with no extension;
                // removePicture or clearTempFiles deletes it later.
                File file = new File(App.getInstance().getCacheDir(), StringUtils.randomUuid());
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                // Each pick records its URI, copy and tile, so both lists share the adapter's index.
                pictureUris.add(uri);
                picturePaths.add(file.getAbsolutePath());
                notifyAdapterEvent.postValue(0);
                IOUtils.closeQuietly(is, fos);
            } catch (Exception ignore) {
            }
        });
    }

    void clearTempFiles() {
        // Only the files are deleted; the lists keep their paths.
        for (String path : picturePaths) {
            new File(path).delete();
        }
        for (File file : compressedFiles) {
            file.delete();
        }
    }
}
