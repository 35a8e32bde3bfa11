package top.valvanix.friendtrack;

import androidx.databinding.BindingBuildInfo;

/**
 * This class carries information to be used by the Data Binding Library annotation processor.
 */
@BindingBuildInfo
public class BindingInfo {
}
