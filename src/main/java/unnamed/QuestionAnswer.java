/*
 * Holds one question, with its title and summary, and its answer, with a title and text.
 */
package unnamed;

public final class QuestionAnswer {

	/**
	 * 问题标题
	 */
	@JsonKey(name = "qut")
	public String questionTitle;
	
	/**
	 * 问题摘要
	 */
	@JsonKey(name = "qus")
	public String questionSummary;
	
	/**
	 * 回答标题
	 */
	@JsonKey(name = "ant")
	public String answerTitle;
	
	/**
	 * 回答文本
	 */
	@JsonKey(name = "ans")
	public String answerText;
}
