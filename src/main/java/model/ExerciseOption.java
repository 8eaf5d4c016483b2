/*
 * Holds one option's text and answer, with two flags that both start false until set.
 */
package model;

/** One option of a choice exercise and whether it is the right one. */
public class ExerciseOption {
    private String option;
    private String answer;
    /**
     * correct and submitted are independent, so an option can be submitted and still wrong.
     */
    private boolean correct;
    private boolean submitted;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }
}
