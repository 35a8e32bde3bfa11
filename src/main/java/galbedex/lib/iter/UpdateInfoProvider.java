/*
 * One method that yields an UpdateInfo, the same type notifyAppNerVersionDownload takes.
 */
package galbedex.lib.iter;

import galbedex.lib.entity.UpdateInfo;

public interface UpdateInfoProvider {
    UpdateInfo getUpdateInfo();
}
