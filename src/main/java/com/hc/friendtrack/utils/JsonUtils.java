/*
 * Supplies ARouter's SerializationService, registered at the path /service/json, so route extras
 * passed as objects, such as the friend entry in JumpUtils.goFamilyLocation, are turned into and
 * out of JSON with Gson.
 */
package com.hc.friendtrack.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonUtils implements SerializationService {

    private Gson mGson;

    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public  <T> T json2Object(String input, Class<T> clazz) {
        checkJson();
        return mGson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        checkJson();
        return  mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        checkJson();
        return mGson.fromJson(input, clazz);
    }

    /**
     * Creates the Gson lazily, so each conversion method still works if ARouter calls it before
     * init.
     */
    public void checkJson(){
        if(null==mGson) mGson=new Gson();
    }
}
