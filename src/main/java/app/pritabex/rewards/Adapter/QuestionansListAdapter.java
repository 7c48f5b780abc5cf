/*
 * Shows expandable parent rows, each opening onto its child text rows, using the expandable
 * RecyclerView library's parent and child adapter. The library calls onCreateParentViewHolder and
 * onCreateChildViewHolder, which inflate layouts through the public inflater field and fill in
 * each holder's views. The bind methods then copy the parent's title and the child's text. The
 * parent holder keeps its arrow in step with expansion: setExpanded snaps the rotation, while
 * onExpansionToggled plays a short spin.
 */
package app.pritabex.rewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.pritabex.rewards.R;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;

public class QuestionansListAdapter extends ExpandableRecyclerAdapter<QuestionAnsParentView, QuestinAnsChildView, QuestionansListAdapter.HelpParentViewHolder, QuestionansListAdapter.HelpCildViewHolder> {


    /**
     * This must be assigned before the RecyclerView asks for any view holder, because both create
     * methods inflate through it.
     */
    public LayoutInflater inflater;

    /**
     * The list must hold QuestionAnsParentView items, since the library hands them back typed that
     * way to onBindParentViewHolder.
     */
    public QuestionansListAdapter(ArrayList parentList) {
        super(parentList);
    }


    public class HelpCildViewHolder extends ChildViewHolder {

        public TextView text;

        public HelpCildViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public QuestionansListAdapter.HelpCildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.adapter_questionans_list_child_view, viewGroup, false);
        // The holder's view fields are filled here after construction, so the holder constructors
        // leave them null.
        QuestionansListAdapter.HelpCildViewHolder holder = new QuestionansListAdapter.HelpCildViewHolder(view);
        holder.text = view.findViewById(R.id.text_help_child_view_text);
        return holder;
    }

    public class HelpParentViewHolder extends ParentViewHolder {
        public TextView titleText;
        public ImageView arrow;


        public HelpParentViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The angles are offsets applied on top of the arrow's rotation property, which
         * setExpanded sets. Each animation ends at 0, so the arrow comes to rest at that
         * property's angle after starting half a turn away: +180 when expand is true and -180
         * otherwise. It pivots on the arrow's center, and setFillAfter keeps the final frame after
         * 200 ms.
         */
        @Override
        public void onExpansionToggled(boolean expand) {

            RotateAnimation animation;

            if (expand)
                animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            else
                animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            animation.setDuration(200);
            animation.setFillAfter(true);

            arrow.startAnimation(animation);
        }

        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);

            if (expanded)
                arrow.setRotation(180);
            else
                arrow.setRotation(0);
        }
    }

    @Override
    public QuestionansListAdapter.HelpParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.adapter_questionans_list_parent_view, viewGroup, false);
        QuestionansListAdapter.HelpParentViewHolder holder = new QuestionansListAdapter.HelpParentViewHolder(view);

        holder.arrow = view.findViewById(R.id.image_help_parent_view_arrow);
        holder.titleText = view.findViewById(R.id.text_help_parent_view_title);

        return holder;
    }

    @Override
    public void onBindChildViewHolder(QuestionansListAdapter.HelpCildViewHolder holder, int parentPosition, int childPosition, QuestinAnsChildView child) {
        String text = child.text;
        holder.text.setText(text);
    }

    @Override
    public void onBindParentViewHolder(QuestionansListAdapter.HelpParentViewHolder holder, int parentPosition, QuestionAnsParentView parent) {
        String title = parent.title;
        holder.titleText.setText(title);

    }
}
