package app.home.fragment;

/**
 * A category page of the shops' platform type: the goods of the category, as ProductListFragment
 * shows them.
 */
public class ShopListFragment extends ProductListFragment {
}
