// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.commons.base.interfaces;

public interface Callback<T> {
    void onCallback(T value);
}
