/*
 * Holds one child row's text, which QuestionansListAdapter binds into each child view.
 */
package app.pritabex.rewards.Adapter;

public class QuestinAnsChildView {

    public String text;
}
