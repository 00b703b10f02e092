/*
 * Holds an MWPage, a list of MWQuestion items and one MWQuestion in its own field. The single
 * question is neither taken from the list nor checked against it, and any field may be null.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWPage;
import com.xh.repository.entity.MWQuestion;

import java.util.List;

public class DataMWQuestionPageEntity {
	
	private MWPage page;
	
	private MWQuestion question;

	private List<MWQuestion> questionList;
	

	public MWPage getPage() {
		return page;
	}

	public void setPage(MWPage page) {
		this.page = page;
	}

	public List<MWQuestion> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<MWQuestion> questionList) {
		this.questionList = questionList;
	}

	public MWQuestion getQuestion() {
		return question;
	}

	public void setQuestion(MWQuestion question) {
		this.question = question;
	}

	
}
