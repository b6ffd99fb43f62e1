package app.ui.adapter;

import com.dorrivik.ymsh.R;

/**
 * The similar-goods grid: the goods cards of GuessLikeAdapter.
 */
public class GoodsListAdapter extends GuessLikeAdapter {

    public GoodsListAdapter() {
        super(R.layout.ymsh_2021_pubu_item, null);
    }
}
