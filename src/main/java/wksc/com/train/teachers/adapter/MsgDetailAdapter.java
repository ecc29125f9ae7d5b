/*
 * Adapter over string items for a ListView, where refreshes and scrolls are posted as messages to
 * a Handler rather than run at once. refresh, refreshSelectLast and refreshSeekTo queue a
 * data-changed notice, and the last two also queue a selection move. Each queues the refresh
 * before the selection, so when both fall due together the list is updated before it is scrolled.
 * The ListView passed to the constructor is the one scrolled.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dev.commonlib.adapter.BaseListAdapter;

public class MsgDetailAdapter extends BaseListAdapter<String> {

    public static final String BD_IMG = "img";
    private MediaPlayer mediaPlayer;

    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the adapter.
     * That thread must have one, such as the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case (HANDLER_MESSAGE_REFRESH_LIST): {
                    refreshList();
                    break;
                }
                case (HANDLER_MESSAGE_SELECT_LAST): {
                    // With an empty list there is no last row, so the selection is left as it is.
                    if (mList.size() > 0) {
                        mListView.setSelection(mList.size() - 1);
                    }
                    break;
                }
                case (HANDLER_MESSAGE_SEEK_TO): {
                    int position = message.arg1;
                    mListView.setSelection(position);
                    break;
                }
            }
        }

        private void refreshList() {
            notifyDataSetChanged();
        }
    };

    public ListView mListView;

    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    public MsgDetailAdapter(Activity context, ListView listView) {
        super(context);
        this.mListView = listView;
    }

    public void refresh() {
        // Coalesces refreshes: while one is still queued, further calls add nothing, so a burst of
        // calls yields one notifyDataSetChanged.
        if (!handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
            handler.sendMessage(msg);
        }
    }

    public void refreshSelectLast() {
        // 移除聊天刷新消息的handler
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        // Clearing both pending messages first means repeated calls within 100 ms leave a single
        // refresh and select-last pair. That pair runs 100 ms after the latest call, refresh
        // first.
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);

        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    public void refreshSeekTo(int position) {
        // Unlike refresh, this always queues another refresh, even when one is already pending.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO);
        // arg1 carries the row to select, read back by the HANDLER_MESSAGE_SEEK_TO case.
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public void setMediaPlayer(MediaPlayer mp) {
        this.mediaPlayer = mp;
    }


}
