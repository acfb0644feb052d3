/*
 * Epoxy controller that builds one reply model per comment in its list and rebuilds asynchronously
 * whenever the list is replaced. Each ReplyViewModel receives its comment, the whole list, its
 * position, the fragment manager, both delegates and this controller itself.
 */
package epoxy

import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.AsyncEpoxyController
import com.brilalor.gjirafavideo.CommentReplyLayoutBindingModel_
import helpers.IHelper
import helpers.Utils
import models.comments.CommentsModel
import viewmodels.adapters.ReplyViewModel
import viewmodels.helpers.FontViewModel

class RepliesController(var fragmentManager: FragmentManager, var commentsAdapterDelegate: IHelper.CommentsAdapterDelegate, var replyClickDelegate: IHelper.ReplyClickDelegate) : AsyncEpoxyController() {
    var itemComments = ArrayList<CommentsModel>()
        set(value) {
            // Replacing the list is what requests a rebuild. In-place changes need an explicit
            // requestModelBuild.
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        try {
            if (itemComments.size > 0) {
                for (position in itemComments.indices) {
                    // Model ids come from the comment ids, which Epoxy expects to be unique within
                    // one build.
                    CommentReplyLayoutBindingModel_()
                        .id(itemComments[position].id)
                        .viewModel(ReplyViewModel(itemComments[position], itemComments, fragmentManager, this, position, commentsAdapterDelegate, replyClickDelegate))
                        .fontViewModel(FontViewModel())
                        .localization(Utils.localizations)
                        .commentDelegate(commentsAdapterDelegate)
                        .addTo(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
