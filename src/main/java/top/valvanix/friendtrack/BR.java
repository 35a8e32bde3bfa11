/*
 * Fixed int ids, one per bindable variable, which DataBinderMapperImpl's InnerBrLookup maps back
 * to the variables' names.
 */
package top.valvanix.friendtrack;

/**
 * Ids of the bindable variables (data binding's generated form); the binding classes use the
 * numbers.
 */
public class BR {
    /**
     * Id 0 stands for all properties at once.
     */
    public static final int _all = 0;

    public static final int agree = 1;

    public static final int goods = 3;

    public static final int item = 4;

    public static final int payMethod = 5;

    public static final int recommendPayMethod = 6;

    public static final int selectedPayMethod = 7;

    public static final int showAgree = 8;

    public static final int viewModel = 9;
}
