/*
 * Holds one quiz item: an int question, four int choices labelled A to D, and the label of the
 * correct one.
 */
package com.selvaria.andykaminski.geometricmathquiz;

public class Question {
    int question;
    String hint = "";
    int answerA;
    int answerB;
    int answerC;
    int answerD;

    Answer correct_answer = Answer.no_answer;
    /**
     * The constructor never sets this, so it stays no_answer until assigned directly.
     */
    Answer question_answer = Answer.no_answer;

    public Question(int q, int aa, int ab, int ac, int ad, Answer ans) {
        question = q;
        answerA = aa;
        answerB = ab;
        answerC = ac;
        answerD = ad;
        correct_answer = ans;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

}
