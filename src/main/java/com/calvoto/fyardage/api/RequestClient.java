/*
 * Builds Retrofit clients for the server API, each with its own OkHttp client, Gson setup and
 * main-thread callbacks. Each request passes first through the header interceptor, which stamps
 * app, OS and version headers and the session id. It then passes through the status interceptor,
 * which shows a toast for a code outside 2xx when a matching string resource exists. The Gson
 * instance skips ORMLite DAO fields and fields marked GsonIgnore. Base, domain and web URLs come
 * from the build's target server.
 */
package com.calvoto.fyardage.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.calvoto.fyardage.BuildConfig;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.util.Utils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.misc.BaseDaoEnabled;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestClient {
    private static final String TAG = "RequestClient";
    private static final boolean ENABLED_LOG = true;
    private static final String BASE_URL = BuildConfig.TargetServer.getApiPrefixUrl();
    private static final String DOMAIN_URL = BuildConfig.TargetServer.getDomain();
    private static final String WEB_URL = BuildConfig.TargetServer.getWebPrefixUrl();

    private static final int CONNECTION_TIME_OUT = 120;
    private static final int READ_TIMEOUT = 120;

    /**
     * Sent as the osName header on every request.
     */
    public static final String OS_NAME = "1";
    public static String OS_VERSION_NAME = Build.VERSION.RELEASE;
    /**
     * Sent as the appVersionCode header alongside APP_VERSION_NAME.
     */
    public static String APP_VERSION_CODE = Integer.toString(1430);
    public static final String APP_VERSION_NAME = "1.4.3";

    /**
     * Values for the appId header; a client built for one id sends it on every request it makes.
     */
    public static final String SCORE_CARD_APP_ID = "0";
    public static final String GOLF_GPS_APP_ID = "1";
    public static final String MICRO_WEB_APP_ID = "2";
    public static final String SMART_CADDIE_APP_ID = "3";
    public static final String DRIVING_TALK_APP_ID = "4";
    public static final String ALL_APP_ID = "-1";

    /**
     * Uses GOLF_GPS_APP_ID as the appId header.
     */
    public static API getClient(Context context) {
        return getClient(context, GOLF_GPS_APP_ID, getGsonConverterFactory());
    }

    public static API getClient(Context context, String appId) {
        return getClient(context, appId, getGsonConverterFactory());
    }

    /**
     * Builds a new Retrofit and OkHttp client on every call, so the interceptors keep this context
     * and appId for the client's lifetime.
     */
    private static API getClient(Context context, String appId, GsonConverterFactory gsonConverterFactory) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(getOkHttpClient(context, appId))
                // Callbacks run on the main thread, as Retrofit does on Android, whatever VM runs the app.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(ToStringConverterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .build();

        return retrofit.create(API.class);
    }

    private static GsonConverterFactory getGsonConverterFactory() {
        return GsonConverterFactory.create(getRetrofitGson());
    }

    public static Gson getRetrofitGson() {
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }

                    public boolean shouldSkipField(FieldAttributes field) {
                        // Skips fields declared on BaseDaoEnabled itself and fields whose type
                        // directly extends it. For Foo extends BaseDaoEnabled, a field of type Foo
                        // is skipped, but one of type Bar extends Foo is not, since Bar's
                        // superclass is Foo.
                        boolean isSuper = field.getDeclaringClass().equals(BaseDaoEnabled.class);
                        if (!isSuper) {
                            try {
                                // getSuperclass returns null for primitives and interfaces, so
                                // equals throws and the catch leaves isSuper false.
                                isSuper = field.getDeclaredClass().getSuperclass().equals(BaseDaoEnabled.class);
                            } catch (Exception e) {
                            }
                        }
                        return isSuper || field.getAnnotation(GsonIgnore.class) != null;
                    }
                })
                .create();
        return gson;
    }

    private static OkHttpClient getOkHttpClient(Context context, String appId) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The header interceptor is added first, so the status interceptor and the network see the
        // stamped request.
        builder.addInterceptor(getHeaderIntercepter(context, appId));
        builder.addInterceptor(getStatusCodeIntercepter(context));

        builder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

        // CLEARTEXT lets the client reach plain http base URLs alongside modern TLS ones.
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));

        return builder.build();
    }

    private static OkHttpClient.Builder getUnsafeOkHttpClient(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Takes the first X509 trust manager, because OkHttp needs one to pair with the socket
            // factory.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            // Install the platform's default trust manager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // Create an ssl socket factory with the default trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            return builder;
        }
    }

    private static Interceptor getStatusCodeIntercepter(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                okhttp3.Response response = chain.proceed(request);

                // Runs on the OkHttp call thread and returns the response unchanged;
                // handleRequestCode moves to the main thread before touching the UI.
                handleRequestCode(context, response.code());
                return response;
            }
        };
    }

    public static void handleRequestCode(final Context context, final int statusCode) {
        final String msg = getMessageString(context, statusCode);

        if (msg != null) {
            // Toasts must be shown from the main looper, and this is reached from network threads.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // For example, a 404 with a code_404 string shows that text followed by
                    // "(404)".
                    Utils.showShortToast(context, msg + "(" + statusCode + ")");
                }
            });
        }
    }

    public static String getMessageString(final Context context, final int statusCode) {
        String message;

        // Any code outside 200–299, including 1xx and 3xx, looks up a string resource named
        // code_<status>. getIdentifier returns 0 when none exists, and then null is returned and
        // no toast follows.
        if (statusCode < 200 || statusCode >= 300) {
            int messageId = 0;
            try {
                messageId = context.getResources().getIdentifier("code_" + statusCode, "string", context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (messageId != 0) {
                message = context.getString(messageId);
                return message;
            } else {
                message = null;
                return message;
            }
        } else {
            message = null;
            return message;
        }
    }

    public static Interceptor getHeaderIntercepter(final Context context, final String appId) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Read on each request, so a session id that changes after the client is built is
                // picked up.
                String sessionId = AuthManager.getGfsSessionId(context);
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.headers(original.headers());
                // A null or empty appId falls back to GOLF_GPS_APP_ID.
                if (appId != null && appId.length() != 0) {
                    // header() replaces any existing value of the same name rather than adding a
                    // second one.
                    requestBuilder.header("appId", appId);
                } else {
                    requestBuilder.header("appId", RequestClient.GOLF_GPS_APP_ID);
                }
                requestBuilder.header("osName", RequestClient.OS_NAME);
                requestBuilder.header("osVersionName", OS_VERSION_NAME);
                requestBuilder.header("appVersionCode", APP_VERSION_CODE);
                requestBuilder.header("appVersionName", APP_VERSION_NAME);
                // Without a session the header is left out entirely.
                if (sessionId != null) {
                    requestBuilder.header("gfsSessionId", sessionId);
                }

                // Keeps the original method and body on the rebuilt request.
                requestBuilder.method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * Reads the target server on each call rather than using the cached WEB_URL.
     */
    public static String getWebUrl() {
        return BuildConfig.TargetServer.getWebPrefixUrl();
    }

    /**
     * Fields with this annotation are excluded by getRetrofitGson's strategy. RUNTIME retention is
     * needed so the annotation is visible through reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface GsonIgnore {
    }

    public static String getBaseUrl() {
        return BuildConfig.TargetServer.getApiPrefixUrl();
    }

    public static String getDomainUrl() {
        return BuildConfig.TargetServer.getDomain();
    }
}
