/*
 * Holds one question-and-answer entry as Gson reads it from JSON. SerializedName maps the short
 * keys "Q" and "A" onto question and answer, and the isExpanded flag can come from JSON or be
 * changed later through setExpanded.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionAnsListItemModelClass implements Serializable {

    @SerializedName("A")
    private String answer;

    /**
     * Gson leaves this false when the key is missing, and a missing "Q" or "A" leaves that string
     * null.
     */
    @SerializedName("isExpanded")
    private boolean isExpanded;

    @SerializedName("Q")
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
