/*
 * Downloads one URL to a file with OkHttp, optionally resuming from the bytes already on disk, and
 * reports start, progress and outcome to a DownloadCallback. The request runs on an OkHttp thread,
 * and each report is posted as a Message to a DownloadHandler so the callback runs on the thread
 * that built this object. setUrl must be called before download, which reuses the same
 * Request.Builder and adds or removes its Range header. Status codes are 0 for start, 1 for
 * complete, 2 for a size mismatch and negative values for failures.
 */
package com.dalbeto.http;

import android.os.Message;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.callback.DownloadCallback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpDownloader{
    /**
     * One client is shared by every downloader; the static block below gives it a 10 second
     * connect timeout and 30 second read and write timeouts.
     */
    private static final com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();

    /**
     * Handler's no-argument constructor binds to the current thread's Looper, so an instance must
     * be created on a thread that has one, such as the main thread.
     */
    final DownloadHandler handler = new DownloadHandler();

    private Request.Builder requestBuilder;

    Response response;

    //回调接口
    DownloadCallback listener;

    static{
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    //设置请求地址
    public int setUrl(String url)
    {
        // Always returns 0. Each call replaces the builder, which drops any Range header set by an
        // earlier download.
        requestBuilder = new Request.Builder().url(url);
        return 0;
    }

    //下载方法
    public void download(final DownloadCallback listener, final String path, final boolean resume)
    {
        //保存回调类
        this.listener = listener;

        JKFile.CreateDir(path);

        // A one-element array lets the anonymous callback update the byte count, since captured
        // locals must be effectively final.
        final int[] downloadSize = {0};     //0切换为引用对象

        //是否启用断点续传
        if (resume == true)
        {
            // Requests the rest of the file: with 1000 bytes already on disk the header becomes
            // "bytes=1000-".
            long hadSize = JKFile.GetFileSize(path);

            //创建断点数值
            requestBuilder.header("Range", "bytes=" + hadSize + "-");
        }
        else
        {
            // The builder may still hold a Range header from an earlier resumed call, so the
            // header is removed and the old file deleted to start from zero.
            requestBuilder.removeHeader("Range");
            JKFile.DeleteFile(path);
        }

        //以Builder自身作为请求标签
        requestBuilder.tag(requestBuilder).build();
        Call mcall = client.newCall(requestBuilder.build());
        // enqueue returns at once, and the callbacks below run on an OkHttp thread, which is why
        // all reporting goes through the handler.
        mcall.enqueue(new Callback() {
            @Override
            public void onResponse(final Response response) throws IOException {
                // Only 200 and 206 are written to disk. The file is opened for append only on 206,
                // so a server that ignores Range and answers 200 restarts the file from its first
                // byte.
                HttpDownloader.this.response = response;

                //获取Http的返回状态码，200为成功、206为续传成功
                if (response.code() == 200 || response.code() == 206)
                {
                    //以追加方式打开的文件输出流
                    BufferedOutputStream buffOutStream = new BufferedOutputStream(new FileOutputStream(path, response.code() == 206));

                    // The total starts as the body's content length cast to int. For a 206 reply
                    // that length covers only the remaining part, and the Content-Range parsing
                    // below corrects it.
                    int byteAll = (int)HttpDownloader.this.response.body().contentLength();
                    InputStream inputStream = HttpDownloader.this.response.body().byteStream();

                    //下载开始的回调
                    if (HttpDownloader.this.listener != null)
                    {
                        // Status 0 marks the start and is sent before any bytes are written.
                        Message proxyMsg = new Message();
                        proxyMsg.what = 1;
                        proxyMsg.arg1 = 0;
                        proxyMsg.obj = new Object[]{HttpDownloader.this.listener};
                        handler.sendMessage(proxyMsg);
                    }

                    //根据内容头文件设置总长度
                    if (resume == true)
                    {
                        // For a header such as "bytes 1000-4999/5000", the text between the space
                        // and the dash sets the starting count to 1000. The text after the slash
                        // sets the total to 5000, so progress counts the whole file and not just
                        // this part.
                        Map<String, List<String>> headList = HttpDownloader.this.response.headers().toMultimap();
                        List<String> byteArray = headList.get("Content-Range");

                        if (byteArray != null && byteArray.size() > 0)
                        {
                            String startByte = JKAnalysis.GetMiddleString(byteArray.get(0), " ", "-");
                            downloadSize[0] = JKConvert.toInt(startByte);

                            byteAll = JKConvert.toInt(byteArray.get(0).substring(byteArray.get(0).indexOf("/") + 1));
                        }
                    }

                    // Reads in 16 KB chunks and posts one progress message per chunk, with
                    // downloaded and total bytes in arg1 and arg2.
                    byte[] byteBuffer = new byte[16384];
                    int byteCount = 0;
                    try {
                        while((byteCount = inputStream.read(byteBuffer, 0, byteBuffer.length)) != -1) {
                            buffOutStream.write(byteBuffer,0,byteCount);
                            downloadSize[0] += byteCount;

                            //下载进度的回调
                            if (HttpDownloader.this.listener != null){
                                Message proxyMsg = new Message();
                                proxyMsg.what = 0;
                                proxyMsg.arg1 = downloadSize[0];
                                proxyMsg.arg2 = byteAll;
                                proxyMsg.obj = new Object[]{HttpDownloader.this.listener};
                                handler.sendMessage(proxyMsg);
                            }
                        }
                    } catch (IOException e) {
                        // A read or write error is reported through this callback's onFailure with
                        // the same codes as a failed connection; the finally block still closes
                        // the file and the body.
                        onFailure(response.request(), e);
                        return;
                    } finally {
                        buffOutStream.close();
                        response.body().close();
                    }

                    //关闭文件流
                    buffOutStream.close();

                    if (HttpDownloader.this.listener != null)
                    {
                        Message proxyMsg = new Message();
                        proxyMsg.what = 1;

                        // Completion compares the expected total with the file size on disk: a
                        // total of 5000 against a 5000-byte file gives 1, and any other size gives
                        // 2.
                        if (byteAll == JKFile.GetFileSize(path))
                        {
                            proxyMsg.arg1 = 1;
                            proxyMsg.obj = new Object[]{HttpDownloader.this.listener};
                            handler.sendMessage(proxyMsg);
                        }
                        else
                        {
                            proxyMsg.arg1 = 2;
                            proxyMsg.obj = new Object[]{HttpDownloader.this.listener};
                            handler.sendMessage(proxyMsg);
                        }
                    }
                }
                else
                {
                    // Bodies of other statuses are closed unread. A 416 is treated as an already
                    // finished file and reported as 1; every other status reports -2 without its
                    // HTTP code.
                    response.body().close();
                    //判断当时返回错误的原因,Code416表示已经下载完毕
                    if (response.code() == 416)
                    {
                        Message proxyMsg = new Message();
                        proxyMsg.what = 1;
                        proxyMsg.arg1 = 1;
                        proxyMsg.obj = new Object[]{HttpDownloader.this.listener};
                        handler.sendMessage(proxyMsg);
                    }
                    else
                    {
                        Message proxyMsg = new Message();
                        proxyMsg.what = 1;
                        proxyMsg.arg1 = -2;
                        proxyMsg.obj = new Object[]{HttpDownloader.this.listener};
                        handler.sendMessage(proxyMsg);
                    }
                }
            }

            @Override
            public void onFailure(final Request request, final IOException e) {
                //回调接口的代理处理
                Message proxyMsg = new Message();
                // Maps the exception to a code: -1 for an unknown host, -3 for a socket timeout,
                // -4 for a SocketException whose message is "Socket closed", and -2 for anything
                // else.
                proxyMsg.what = 1;

                //根据网络状况切换参数
                if (e instanceof UnknownHostException)
                    proxyMsg.arg1 = -1;
                else
                if (e instanceof SocketTimeoutException){
                    proxyMsg.arg1 = -3;
                }
                else
                if (e instanceof SocketException && e.getMessage().equals("Socket closed")){
                    proxyMsg.arg1 = -4;
                }
                else
                    proxyMsg.arg1 = -2;

                proxyMsg.obj = new Object[]{HttpDownloader.this.listener};
                handler.sendMessage(proxyMsg);
            }
        });
    }
}
