/*
 * Retrofit calls get once per service method to pick an adapter for its declared return type.
 * Returning null tells Retrofit that this factory cannot handle the type.
 */
package com.hc.friendtrack.net.data;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
* <p>
* 创建适配器的工厂, 通过工厂来生产适配器
*/
public class CommonCallAdapterFactory extends CallAdapter.Factory{

    @Override
    public CallAdapter<?, ?> get(Type returnType,
                                 Annotation[] annotations,
                                 Retrofit retrofit) {

        Class<?> rawType = getRawType(returnType);
        // Compared with ==, so only the exact ApiResponse class matches.
        if (returnType == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        } else if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter<>(returnType);
        } else{
            return null;
        }
    }

}
