/*
 * Holds paging state: a page size (20 unless changed), a 1-based current page, a total row count,
 * and a page count derived from that total. setTotalCount recomputes pageCount from the current
 * pagesize, and getStartRow turns a page number into a zero-based row offset. equals, hashCode and
 * toString cover all four fields.
 */
package com.rentaren.cloud.platform.common.utils;

/**
 * 值对象
 */
public class PageHelper {
    /**
     * 页大小
     */
    private int pagesize = 20;
    /**
     * 现在页索引
     */
    private int pageIndex;
    /**
     * 页数
     */
    private int pageCount;
    /**
     * 总数量
     */
    private int totalCount;

    /**
     * 得到页大小
     *
     * @return int 页大小
     */
    public int getPagesize() {
        return pagesize;
    }

    /**
     * 设置页大小
     *
     * @param pagesize
     */
    public void setPagesize(int pagesize) {
        // Does not recompute pageCount, so set the size before setTotalCount. A size of 0 makes
        // setTotalCount throw ArithmeticException.
        this.pagesize = pagesize;
    }

    /**
     * 得到现在页索引
     *
     * @return int 现在页索引
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 设置现在页索引
     *
     * @param pageIndex
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 得到总页数
     *
     * @return int 总页数
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * 设置总页数
     *
     * @param pageCount
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * 得到总条数
     *
     * @return int 总条数
     */
    public int getTotalCount() {
        return totalCount;
    }


    /**
     * Leaves pageIndex at 0, and getStartRow treats 0 like page 1.
     */
    public PageHelper() {

    }

    /**
     * @param pageIndex 页索引，小于1时取1
     */
    public PageHelper(int pageIndex) {
        if (pageIndex < 1) {
            pageIndex = 1;
        }
        this.pageIndex = pageIndex;
    }

    /**
     * <pre>
     * 【功能或业务描述】 计算分页起始行
     * 【逻辑描述】
     * 		1. pageIndex不大于0时返回0
     * </pre>
     *
     * @return
     */
    public int getStartRow(int pageIndex) {
        int startRow = 0;
        if (pageIndex > 0) {
            // Page 3 with size 20 gives 40, the offset of rows 40 to 59.
            startRow = (pageIndex - 1) * pagesize;
        }
        return startRow;
    }

    /**
     * <pre>
     * 【功能或业务描述】 计算分页起始行
     * </pre>
     *
     * @return
     */
    public int getStartRow() {
        int startRow = 0;
        if (pageIndex > 0) {
            startRow = (pageIndex - 1) * pagesize;
        }
        return startRow;
    }

    /**
     * 设置总条数，并计算总页数：如果总数除以页大小有余数，页数+1
     *
     * @param totalCount
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Rounds the division up: 45 rows at size 20 give 2 + 1 = 3 pages, 40 give 2, and 0 give
        // 0. This overwrites any value set by setPageCount.
        this.pageCount = (totalCount / pagesize) + ((totalCount % pagesize != 0) ? 1 : 0);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + pageCount;
        result = prime * result + pageIndex;
        result = prime * result + pagesize;
        result = prime * result + totalCount;
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PageHelper other = (PageHelper) obj;
        if (pageCount != other.pageCount)
            return false;
        if (pageIndex != other.pageIndex)
            return false;
        if (pagesize != other.pagesize)
            return false;
        if (totalCount != other.totalCount)
            return false;
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "PageHelper [pageCount=" + pageCount + ", pageIndex=" + pageIndex + ", pagesize=" + pagesize + ", totalCount=" + totalCount + "]";
    }

}
