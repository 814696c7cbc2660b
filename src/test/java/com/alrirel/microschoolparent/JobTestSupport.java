package com.alrirel.microschoolparent;

import android.os.Looper;

import com.alrirel.microschoolparent.Bean.ChoseInfoBean;
import com.alrirel.microschoolparent.Bean.LoginBean;
import com.alrirel.microschoolparent.Service.AddStudentService;
import com.alrirel.microschoolparent.Service.ChoseInfoService;
import com.alrirel.microschoolparent.Service.LoginService;
import com.alrirel.microschoolparent.Service.SetChoseInfoService;
import com.alrirel.microschoolparent.Service.VerificationCodeService;
import com.alrirel.microschoolparent.net.MyInterceptor;
import com.alrirel.microschoolparent.standin.StandInServers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in servers run on 127.0.0.1 for each test, and the app's
 * settings point at them. signIn makes a parent with a chosen child as the login screen does, its
 * calls carrying the token as the app's do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {

    protected StandInServers servers;

    @Before
    public void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void stopServers() throws Exception {
        servers.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 30 s");
    }

    /** A parent signed in with the SMS code, linked to the student and with that child chosen. */
    protected void signIn(String mobile, String studentId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.parent.url"))
                .client(new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(VerificationCodeService.class).getCodeService(mobile).blockingFirst();
        LoginBean login = retrofit.create(LoginService.class)
                .getLoginService(mobile, servers.parent.smsCode(mobile)).blockingFirst();
        LoginBean.DatasBean.LoginBaseReturnDtoBean dto = login.getDatas().getLoginBaseReturnDto();
        UsiApplication app = UsiApplication.getUisapplication();
        app.setToken(dto.getToken());
        app.setUserId(dto.getUserId());
        app.setMobileNum(dto.getMobileNum());
        retrofit.create(AddStudentService.class)
                .getaddStudentService(dto.getUserId(), studentId, "father", "1", "1").blockingFirst();
        retrofit.create(SetChoseInfoService.class).getSetChoseInfoshow(dto.getUserId(), studentId).blockingFirst();
        ChoseInfoBean.DatasBean.ChoseStudentBean child = retrofit.create(ChoseInfoService.class)
                .getChoseInfosshow(dto.getUserId()).blockingFirst().getDatas().getChoseStudent();
        app.setChoseStudentId(child.getId());
        app.setImei(child.getImei());
        app.setClassId(child.getClassId());
        app.setClassName(child.getClassName());
    }
}
