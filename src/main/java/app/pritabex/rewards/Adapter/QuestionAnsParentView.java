/*
 * A parent row of the expandable list with a title and child rows, handed to the library through
 * getChildList. Every parent starts collapsed.
 */
package app.pritabex.rewards.Adapter;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class QuestionAnsParentView implements Parent<QuestinAnsChildView> {

    public List<QuestinAnsChildView> children;
    public String title;

    @Override
    public List<QuestinAnsChildView> getChildList() {
        return children;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Required method
        return false;
    }
}
