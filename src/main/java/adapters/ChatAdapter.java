/*
 * Feeds a list of live chat comments into a RecyclerView, one row per comment showing avatar,
 * author name and HTML-formatted text. The caller's list is held directly and grown through the
 * addAllComments methods, each of which redraws every row. The row layout is chosen from the
 * fullscreen flag, fixed at construction. Each bind records whether the row just bound was the
 * final position.
 */
package adapters;

import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Utils;

import java.util.ArrayList;
import java.util.List;

import mall.tv.R;

import models.LiveCommentModel;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private List<LiveCommentModel> comments;
	
	/**
	 * isLastItemVisible tracks whether the most recently bound row was the last index;
	 * isFullscreen picks the row layout for every holder.
	 */
	private boolean isLastItemVisible, isFullscreen;
	
	public ChatAdapter(List<LiveCommentModel> comments, boolean isFullscreen) {
		this.comments = comments;
		this.isFullscreen = isFullscreen;
	}
	
	public void addAllComments(ArrayList<LiveCommentModel> commentList) {
		this.comments.addAll(commentList);
		notifyDataSetChanged();
	}
	
	/**
	 * Inserts at startIndex and shifts later comments down; List.addAll throws
	 * IndexOutOfBoundsException for a negative index or one beyond size.
	 */
	public void addAllComments(int startIndex, ArrayList<LiveCommentModel> commentList) {
		this.comments.addAll(startIndex, commentList);
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return isFullscreen ? new ChatAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_chat_full_screen_item, parent, false))
				: new ChatAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_chat_comment_item, parent, false));
	}
	
	@Override
	public int getItemCount() {
		return comments.size();
	}
	
	public boolean isLastItemVisible() {
		return isLastItemVisible;
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ChatAdapter.ViewHolder cHolder = (ChatAdapter.ViewHolder) holder;
		// A position past the end leaves the recycled row showing whatever it held before.
		if (comments == null || comments.isEmpty() || comments.size() <= position) {
			return;
		}
		
		
		LiveCommentModel obj = comments.get(position);
		
		if (obj == null) {
			return;
		}
		
		cHolder.userFullNameTxt.setText(obj.userFullName != null ? obj.userFullName : "");
		cHolder.userImage.setImageURI(Uri.parse(obj.userAvatar != null ? obj.userAvatar : ""));
		// Markup in the text becomes styled spans, and links in it respond to taps through the
		// movement method set in ViewHolder.
		cHolder.commentText.setText(Html.fromHtml(obj.text != null ? obj.text : ""));
		
		// Example: with 5 comments, binding position 4 sets the flag true, and binding position 2
		// afterwards sets it back to false.
		isLastItemVisible = position == comments.size() - 1;
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder {
		
		
		@BindView(R.id.userImage)      SimpleDraweeView userImage;
		@BindView(R.id.userFullNameTxt) TextView        userFullNameTxt;
		@BindView(R.id.commentText)    TextView         commentText;
		
		ViewHolder(View view) {
			super(view);
			
			ButterKnife.bind(this, view);
			
			setupFontSettings();
			
			commentText.setMovementMethod(LinkMovementMethod.getInstance());
		}
		
		private void setupFontSettings() {
			Utils.setMultipleFontSettings7(userFullNameTxt);
			Utils.setMultipleFontSettings5(commentText);
		}
	}
}
