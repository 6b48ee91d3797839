/*
 * Sends the SDK's HTTP requests through one shared OkHttp client with 8-second timeouts and turns
 * the replies into HttpListener calls. createCall builds each request with Accept and User-Agent
 * from NetHelper and, for encryption type 1, AES-encrypts the body. The async and sync post
 * methods run that call and pass the response to parseResponse, which undoes the encryption,
 * checks the server envelope and calls onSuccess with its data object or onFailure with a code.
 * RSA-auth posts first encode the body with RsaAuthBuilder and store its keys on the listener for
 * decoding the reply.
 */
package com.zenvovel.asdk.core.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.zenvovel.asdk.core.encrypt.aes.TrackerAesHelper;
import com.zenvovel.asdk.core.encrypt.rsa.AuthCodeUtil;
import com.zenvovel.asdk.core.encrypt.rsa.RSAUtils;
import com.zenvovel.asdk.core.encrypt.rsa.RsaAuthBuilder;
import com.zenvovel.asdk.core.encrypt.rsa.RsaAuthParam;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.net.download.DownloadCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OkHttpUtil {

    private static final String METHOD_POST = "POST";
    private static final String METHOD_GET = "GET";

    public static final String MEDIA_TYPE = "application/json;charset=utf-8";
    private static final int CONNECT_TIMEOUT = 8000;
    private static final int READ_TIMEOUT = 8000;
    private static final int WRITE_TIMEOUT = 8000;

    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_ACCEPT = "Accept";
    /**
     * Shared by every call built in createCall, so its connection pool and timeouts apply to all
     * requests except download.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();

    // encryptType: 1 = AES, 2 = RSA auth, anything else = plain
    private static Call createCall(String url, String method, String postContent, Map<String, String> params,int encryptType) {
        LogUtils.d(url);
        if(encryptType == 1){
            LogUtils.d(postContent);
            // The plain text is logged before encryption; type 2 bodies arrive already encoded, so
            // only type 1 is changed here.
            postContent = TrackerAesHelper.getInstance().encrypt(postContent);
        }
        RequestBody requestBody;
        if (postContent != null) {
            requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE), postContent);
        } else {
            requestBody = null;
        }
        // removeHeader before addHeader leaves a single User-Agent; Connection: close asks the
        // server not to keep the socket open.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .addHeader(HEADER_ACCEPT, NetHelper.getInstance().getAccept())
                .removeHeader(HEADER_USER_AGENT)
                .addHeader(HEADER_USER_AGENT, NetHelper.getInstance().getUserAgent())
                .addHeader("Connection", "close");

        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> header : params.entrySet()) {
                String key = header.getKey();
                String value = header.getValue();
                // Headers with an empty name or value are dropped rather than sent blank.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                builder.addHeader(key, value);
            }
        }

        Request request;
        switch (method) {
            case METHOD_POST:
                // A POST with no body falls back to the builder's default GET, since OkHttp does
                // not allow POST without a body.
                if (requestBody == null) {
                    request = builder.build();
                } else {
                    request = builder.post(requestBody).build();
                }
                break;
            case METHOD_GET:
            default:
                request = builder.build();
                break;
        }
        return okHttpClient.newCall(request);
    }

    public static void get(String url, Callback callback) {

        createCall(url, METHOD_GET, null, null,1).enqueue(callback);
    }

    public static void postJsonAsyncAes(String url, String dataJson, HttpListener httpListener) {
        postJsonAsync(url, dataJson, httpListener,1);
    }

    public static void postJsonAsyncRsaAuth(String url, String dataJson,RsaAuthParam rsaAuthParam, RsaAuthHttpListener httpListener) {
        LogUtils.d(dataJson);
        RsaAuthBuilder authBuilder = new RsaAuthBuilder(dataJson,rsaAuthParam);
        // The keys are set on the listener before the request is enqueued, so parseResponse can
        // read them from the same object when the reply arrives on another thread.
        httpListener.setAuthkey(authBuilder.getAuthKey());
        httpListener.setRsaPublicKey(authBuilder.getRsaPublicKey());
        postJsonAsync(url, authBuilder.getEncodeData(), httpListener,2);
    }

    public static void postJsonAsync(String url, String postContent, final HttpListener httpListener, final int encryptType) {
        // Both callbacks run on an OkHttp worker thread, so listeners must switch threads
        // themselves before touching UI.
        createCall(url, METHOD_POST, postContent, null,encryptType).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any I/O failure, including a timeout, is reported as CODE_FAIL.
                httpListener.onFailure(HttpListener.CODE_FAIL, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                parseResponse(response, httpListener,encryptType);
            }
        });
    }

    public static void postJsonSyncAes(String url, String postContent, HttpListener httpListener) {
        postJsonSync(url, postContent,null,httpListener,1);
    }
    public static void postJsonSyncAes(String url, String postContent,Map<String,String> headers, HttpListener httpListener) {
        postJsonSync(url, postContent,headers,httpListener,1);
    }

    public static void postJsonSync(String url, String postContent,Map<String,String> headers, HttpListener httpListener,int encryptType) {
        try {
            // execute blocks the calling thread, so the sync variants must not run on the Android
            // main thread.
            Response response = createCall(url, METHOD_POST, postContent,headers,encryptType).execute();

            parseResponse(response, httpListener,encryptType);

        } catch (IOException e) {
            e.printStackTrace();
            httpListener.onFailure(HttpListener.CODE_PARSE_FAIL, "网络连接失败");
        }
    }

    private static void parseResponse(Response response, HttpListener httpListener, int encryptType) {
        // Non-2xx replies report the HTTP status code and reason phrase; the body is only logged.
        if (!response.isSuccessful()) {
            try {
                LogUtils.d(response.body().string());
            } catch (Exception e) {
                e.printStackTrace();

            }
            httpListener.onFailure(response.code(), response.message());
            return;
        }
        try {
            String data = response.body().string();
            String responseDataStr = null;

            if(encryptType == 1) {
                responseDataStr = TrackerAesHelper.getInstance().decrypt(data);
            }else if(encryptType == 2) {
                // For a type 2 reply, the body is Base64 text that authcodeDecode turns into JSON
                // with sign and response_data, using the auth key stored on the listener; the
                // listener must therefore be an RsaAuthHttpListener.
                String authCodeDecode = AuthCodeUtil.authcodeDecode(new String(Base64.decode(data, Base64.NO_WRAP )), ((RsaAuthHttpListener)httpListener).getAuthkey());
                JSONObject object = new JSONObject(authCodeDecode);
                String sign = object.optString("sign");
                responseDataStr = object.optString("response_data");
                // The signature is checked over the response_data bytes with the stored public
                // key; a mismatch stops here with CODE_SIGN_FAIL.
                if (!RSAUtils.verify(responseDataStr.getBytes(), ((RsaAuthHttpListener)httpListener).getRsaPublicKey(), sign)) {
                    httpListener.onFailure(HttpListener.CODE_SIGN_FAIL, "数据签名失败");
                    return;
                }
            }else {
                responseDataStr = data;
            }

            // A null result from decryption ends here as CODE_PARSE_FAIL.
            if (responseDataStr == null) {
                httpListener.onFailure(HttpListener.CODE_PARSE_FAIL, "数据解析失败");

                return;
            }
            JSONObject responseDataJSON = new JSONObject(responseDataStr);
            JSONObject dataJSON = responseDataJSON.optJSONObject("data");
            // optInt gives 0 when code is absent, so a reply without a code counts as success. For
            // example, {'code':3,'data':{'error_code':1002,'error_msg':'x'}} leads to
            // onFailure(1002, 'x').
            int resultCode = responseDataJSON.optInt("code");
            String resultMsg = responseDataJSON.optString("msg");

            if (resultCode != 0) {
                LogUtils.d("code:" + resultCode + ",msg:" + resultMsg);
                // Server errors report error_code and error_msg from data; if data is missing, the
                // lookup throws and the catch reports CODE_PARSE_FAIL instead.
                int errorCode = dataJSON.optInt("error_code");
                String errorMsg = dataJSON.optString("error_msg");
                LogUtils.d("errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                httpListener.onFailure(errorCode, errorMsg);
            } else {
                LogUtils.d("data parse success:" + dataJSON);
                httpListener.onSuccess(dataJSON);
            }
        } catch (Exception e) {
            // Any exception from reading, decoding or parsing ends as CODE_PARSE_FAIL. So does any
            // exception thrown by the listener's own onSuccess or onFailure, which means onFailure
            // can follow an onSuccess that threw.
            e.printStackTrace();

            httpListener.onFailure(HttpListener.CODE_PARSE_FAIL, "数据解析失败");
        }
    }

    /**
     * 通过http下载图片
     */
    public static void download(String url, final DownloadCallback<Bitmap> downloadCallback) {
        // A new client is made for each download, without the shared timeouts or the Accept and
        // User-Agent headers.
        OkHttpClient client = new OkHttpClient(); //创建OkHttpClient对象

        Request request = new Request.Builder().url(url).build(); //创建Request 对象
        Call call = client.newCall(request); //得到Call 对象

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadCallback.onFail(HttpListener.CODE_FAIL, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response)  {
                try (ResponseBody body = response.body()) {
                    // decodeStream returns null for data it cannot decode, so onSuccess may
                    // receive null; try-with-resources closes the body afterwards.
                    downloadCallback.onSuccess(BitmapFactory.decodeStream(body.byteStream())); //解码
                }
            }
        });
    }



    /**
     * The negative codes are produced locally; otherwise onFailure passes an HTTP status or a
     * server error_code, so callers see all of them through one code parameter.
     */
    public interface HttpListener {
        final int CODE_SUCCESS = 0;
        final int CODE_FAIL = -1;
        final int CODE_PARSE_FAIL = -2;
        final int CODE_SIGN_FAIL = -3;
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }


}
