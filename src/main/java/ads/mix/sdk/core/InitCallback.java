package ads.mix.sdk.core;

import android.os.Handler;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.bean.AdInfoBean;
import com.tendcloud.wd.admix.bean.MixAdBean;
import com.tendcloud.wd.admix.bean.PlatformBean;
import com.tendcloud.wd.admix.utils.HttpUtils;
import com.tendcloud.wd.admix.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the config server's reply into MixAdSDK's messages: 200 with the parsed MixAdBean set, 201
 * when the body is not JSON or has no platformInfoList, 400 with the failure as msg.obj. Runs on
 * HttpUtils' worker thread; the messages reach MixAdSDK's handler on the main thread.
 */
public class InitCallback implements HttpUtils.HttpCallback {

    public final MixAdSDK sdk;

    public InitCallback(MixAdSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(String body) {
        Handler handler = MixAdSDK.getHandler(sdk);
        try {
            JSONObject json = new JSONObject(body);
            JSONArray platforms = json.optJSONArray("platformInfoList");
            if (platforms == null) {
                LogUtils.e("InitCallback", "---onSuccess---platformInfoList is missing");
                handler.sendEmptyMessage(201);
                return;
            }
            List<PlatformBean> platformInfoList = new ArrayList<>();
            for (int i = 0; i < platforms.length(); i++) {
                JSONObject platform = platforms.getJSONObject(i);
                platformInfoList.add(new PlatformBean(platform.getInt("platformId"),
                        platform.optString("appId"), platform.optString("appKey")));
            }
            MixAdSDK.setMixAdBean(new MixAdBean(platformInfoList, adList(json, "splashList"),
                    adList(json, "bannerList"), adList(json, "interstitialList"),
                    adList(json, "fullVideoList"), adList(json, "rewardVideoList")));
            handler.sendEmptyMessage(200);
        } catch (JSONException e) {
            LogUtils.e("InitCallback", "---onSuccess---" + e);
            handler.sendEmptyMessage(201);
        }
    }

    @Override
    public void onFailure(String msg) {
        Handler handler = MixAdSDK.getHandler(sdk);
        handler.sendMessage(handler.obtainMessage(400, msg));
    }

    /**
     * The entries under key, a null entry kept as null; null when the key is missing.
     */
    private static List<AdInfoBean> adList(JSONObject json, String key) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<AdInfoBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject ad = array.optJSONObject(i);
            list.add(ad == null ? null : new AdInfoBean(ad.getInt("sort"), ad.getInt("platformId"),
                    ad.optString("appId"), ad.optString("adId")));
        }
        return list;
    }
}
