/*
 * Paging metadata shared by the web-service response types here that extend it: the page size, the
 * current page index and how many results came back on this page. toString prints all three so
 * subclasses can prefix their own output with it.
 */
package com.brivovik.dat.webservice;

public class BaseResponse
{
	private int results_per_page;
	private int current_page;
	private int results_this_page;
	
	public BaseResponse()
	{
	}

	public int getResults_per_page() {
		return results_per_page;
	}

	public void setResults_per_page(int results_per_page) {
		this.results_per_page = results_per_page;
	}

	public int getCurrent_page() {
		return current_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public int getResults_this_page() {
		return results_this_page;
	}

	public void setResults_this_page(int results_this_page) {
		this.results_this_page = results_this_page;
	}

	@Override
	public String toString() {
		return "BaseResponse [results_per_page=" + results_per_page
				+ ", current_page=" + current_page + ", results_this_page="
				+ results_this_page + "]";
	}
	
}
