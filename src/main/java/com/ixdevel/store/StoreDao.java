/*
 * Runs the SQL for STORE rows. Each method opens its own connection from ConnectionMaker, prepares
 * one statement, binds values from the StoreVO or SearchVO it is given, and closes everything in
 * its finally block, so no connection is kept between calls. An SQLException is logged and turned
 * into 0, null or an empty list. doRetrieve builds a ROWNUM paging query ordered by sno and joins
 * the filtered row count onto every row.
 */
package com.ixdevel.store;

import com.ixdevel.cmn.ConnectionMaker;
import com.ixdevel.cmn.DTO;
import com.ixdevel.cmn.JDBCResClose;
import com.ixdevel.cmn.SearchVO;
import com.ixdevel.cmn.WorkDiv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for STORE(SNO, SNM) through the WorkDiv contract.
 */
public class StoreDao extends WorkDiv{
	//Step1: Connection
	private ConnectionMaker connectionMaker = new ConnectionMaker();

	/**
	 * Inserts one row as (sno, snm). Returns the affected row count, or 0 when an SQLException,
	 * such as a duplicate sno, is caught and logged.
	 */
	@Override
	public int doInsert(DTO dto) {
		int flag = 0;
		// This is taken before the try. If getConnection answers null, prepareStatement throws
		// NullPointerException, which is not an SQLException, so it reaches the caller after
		// finally skips both nulls.
		Connection connection =connectionMaker.getConnection();
		StringBuilder sb = new StringBuilder();
		
		// With no column list, the two values fill STORE's columns in table order, and the binds
		// below put sno first. A change in the table's column count makes this insert fail.
		sb.append("INSERT INTO STORE VALUES (?, ?)               \n");
		
		PreparedStatement pstmt= null;
		// The caller must pass a StoreVO; any other DTO fails this cast with ClassCastException
		// before the try.
		StoreVO inVO = (StoreVO)dto;
		try {
			StringBuilder sb1 = new StringBuilder("2. sql=\n").append(sb.toString());
			LOG.debug(sb1.toString());
			StringBuilder sb2 = new StringBuilder("2.1. param=\n").append(inVO);
			LOG.debug(sb2.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb3 = new StringBuilder("3. pstmt=").append(pstmt);
			LOG.debug(sb3.toString());
			
			pstmt.setString(1, inVO.getSno());
			pstmt.setString(2, inVO.getSnm());
			
			flag=pstmt.executeUpdate();
			
			StringBuilder sb4 = new StringBuilder("4. flag=").append(flag);
			LOG.debug(sb4.toString());
		} catch (SQLException e) {
			LOG.debug("===================");
			StringBuilder sb33 = new StringBuilder("SQLException=").append(e.getMessage());
			LOG.debug(sb33.toString());
			LOG.debug("===================");
			e.printStackTrace();
		}finally {
			// The statement is closed before the connection that made it. JDBCResClose skips null,
			// so a failure in prepareStatement still closes the connection.
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		return flag;
	}

	/**
	 * Returns the row of the given sno as a StoreVO, or null when there is none or an
	 * SQLException is caught.
	 */
	@Override
	public DTO doSelectOne(DTO dto) {
		StoreVO outVO = null;
		Connection connection =connectionMaker.getConnection();
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT sno, snm   \n");
		sb.append(" FROM STORE        \n");
		// Only the input's sno is bound and its name is never read, so new StoreVO(sno, null) is
		// enough to look a row up.
		sb.append(" WHERE sno = ?     \n");
		
		PreparedStatement pstmt= null;
		ResultSet rs = null;
		StoreVO inVO = (StoreVO)dto;
		try {
			StringBuilder sb2 = new StringBuilder("2.sql=\n").append(sb.toString());
			LOG.debug(sb2.toString());
			StringBuilder sb3 = new StringBuilder("2.1 param=\n").append(inVO);
			LOG.debug(sb3.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb4 = new StringBuilder("3.pstmt=").append(pstmt);
			LOG.debug(sb4.toString());
			
			pstmt.setString(1,inVO.getSno());
			rs = pstmt.executeQuery();
			// Only the first row is read. With no match, outVO stays null, which is how a caller
			// sees an absent or deleted sno.
			if(rs.next()) {
				outVO = new StoreVO(rs.getString("sno"), rs.getString("snm"));
			}
			StringBuilder sb5 = new StringBuilder("4.outVO=").append(outVO);
			LOG.debug(sb5.toString());
		} catch (SQLException e) {
			LOG.debug("===================");
			StringBuilder sb6 = new StringBuilder("SQLException=").append(e.getMessage());
			LOG.debug(sb6.toString());
			LOG.debug("===================");
			e.printStackTrace();
		}finally {
			// These are closed in reverse order of opening: result set, statement, then
			// connection.
			JDBCResClose.close(rs);
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		return outVO;
	}

	/**
	 * Sets the name of the given sno. Returns the updated row count, or 0 on a caught
	 * SQLException.
	 */
	@Override
	public int doUpdate(DTO dto) {
		int flag = 0;
		Connection connection =connectionMaker.getConnection();
		StringBuilder sb = new StringBuilder();
		
		sb.append(" UPDATE STORE      \n");
		sb.append(" SET snm = ?       \n");
		sb.append(" WHERE sno = ?     \n");
		
		PreparedStatement pstmt= null;
		StoreVO inVO = (StoreVO)dto;
		try {
			StringBuilder sb2 = new StringBuilder("2.sql=\n").append(sb.toString());
			LOG.debug(sb2.toString());
			StringBuilder sb3 = new StringBuilder("2.1 param=\n").append(inVO);
			LOG.debug(sb3.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb4 = new StringBuilder("3.pstmt=").append(pstmt);
			LOG.debug(sb4.toString());
			
			// The bind order follows the SQL text, with SET snm as placeholder 1 and WHERE sno as
			// 2. Swapping them would set the name from sno and look rows up by the name.
			pstmt.setString(1,inVO.getSnm());
			pstmt.setString(2,inVO.getSno());
			// This is 0 when no row has that sno, the same value a caught SQLException leaves, so
			// 0 alone doesn't tell the two apart.
			flag=pstmt.executeUpdate();
			StringBuilder sb5 = new StringBuilder("4.flag=").append(flag);
			LOG.debug(sb5.toString());
		} catch (SQLException e) {
			LOG.debug("===================");
			StringBuilder sb6 = new StringBuilder("SQLException=").append(e.getMessage());
			LOG.debug(sb6.toString());
			LOG.debug("===================");
			e.printStackTrace();
		}finally {
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		return flag;
	}

	/**
	 * Removes the row of the given sno. Returns the deleted row count, or 0 on a caught
	 * SQLException.
	 */
	@Override
	public int doDelete(DTO dto) {
		int flag = 0;
		Connection connection =connectionMaker.getConnection();
		StringBuilder sb = new StringBuilder();
		
		sb.append(" DELETE FROM STORE \n");
		sb.append(" WHERE sno = ?     \n");
		
		PreparedStatement pstmt= null;
		StoreVO inVO = (StoreVO)dto;
		try {
			StringBuilder sb2 = new StringBuilder("2.sql=\n").append(sb.toString());
			LOG.debug(sb2.toString());
			StringBuilder sb3 = new StringBuilder("2.1 param=\n").append(inVO);
			LOG.debug(sb3.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb4 = new StringBuilder("3.pstmt=").append(pstmt);
			LOG.debug(sb4.toString());
			
			// Only sno is read from the input; the name may be null.
			pstmt.setString(1,inVO.getSno());
			// This is 0 when the sno is absent, so deleting a row that is not there does no harm.
			flag=pstmt.executeUpdate();
			StringBuilder sb5 = new StringBuilder("4.flag=").append(flag);
			LOG.debug(sb5.toString());
		} catch (SQLException e) {
			LOG.debug("===================");
			StringBuilder sb6 = new StringBuilder("SQLException=").append(e.getMessage());
			LOG.debug(sb6.toString());
			LOG.debug("===================");
			e.printStackTrace();
		}finally {
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		return flag;
	}

	/**
	 * Returns one page of stores in sno order, each with its row number and the total row count.
	 * Search division "1" keeps the names that start with the search word, in the page and in the
	 * count.
	 */
	@Override
	public List<?> doRetrieve(DTO dto) {
		// The caller must pass a SearchVO. pageNum counts from 1; page 0 would give an upper bound
		// of 0 rows.
		SearchVO inVO = (SearchVO)dto;
		List<StoreVO> outList = new ArrayList<StoreVO>();
		
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuilder sbWhere = new StringBuilder();
		StringBuilder sb = new StringBuilder();
		
		// The filter is on only for division "1" with a non-null word. Any other division, or no
		// word, lists every row and leaves the word unbound.
		boolean search = "1".equals(inVO.getSearchDiv()) && inVO.getSearchWord() != null;
		if(search) {
			// ?||'%' appends a wildcard to the bound word, so the match is on a name prefix. The
			// same fragment goes into both the page and the count subqueries, so the total agrees
			// with the filter.
			sbWhere.append(" WHERE t1.snm LIKE ?||'%' \n");
		}
		
		sb.append("SELECT *                                          \n");
		sb.append("FROM(                                             \n");
		sb.append("    SELECT RNUM NUM                               \n");
		sb.append("           ,b.sno                                 \n");
		sb.append("           ,b.snm                                 \n");
		sb.append("    FROM (                                        \n");
		// ROWNUM is numbered as rows leave subquery A, after its ORDER BY. That is why sorting
		// sits one level lower: in the level that sorts, numbering would come before the sort.
		sb.append("        SELECT ROWNUM as RNUM,A.*                 \n");
		sb.append("        FROM(                                     \n");
		sb.append("            SELECT t1.*                           \n");
		sb.append("            FROM store t1                         \n");
		sb.append(sbWhere.toString());
		sb.append("            ORDER BY t1.sno                       \n");
		sb.append("        )A                                        \n");
		// The upper bound is pageSize*(pageNum-1)+pageSize. For pageSize 5 and pageNum 3 it is
		// 5*2+5 = 15, so numbering stops after row 15.
		sb.append("        WHERE rownum <=(?*(?-1)+?)                \n");
		sb.append("    )B                                            \n");
		// The lower bound is pageSize*(pageNum-1)+1, here 11, so page 3 of size 5 gives rows 11 to
		// 15. It is tested on the saved RNUM one level up because a ROWNUM test above 1 never
		// passes in the level that assigns it.
		sb.append("    WHERE RNUM >=(?*(?-1)+1)                      \n");
		sb.append(")                                                 \n");
		// The one-row count is joined onto every page row, so each row carries the same TOTAL. A
		// page past the end returns no rows and therefore no total.
		sb.append("CROSS JOIN                                        \n");
		sb.append("(                                                 \n");
		sb.append("    SELECT COUNT(*) TOTAL                         \n");
		sb.append("    FROM store t1                                 \n");
		sb.append(sbWhere.toString());
		sb.append(")                                                 \n");
		
		try {
			// Unlike in the single-row methods, this is taken inside the try, so finally closes it
			// on every path.
			connection = connectionMaker.getConnection();
			
			StringBuilder sb2 = new StringBuilder("1. connection=").append(connection);
			LOG.debug(sb2.toString());
			StringBuilder sb3 = new StringBuilder("2. query=\n").append(sb.toString());
			LOG.debug(sb3.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb4 = new StringBuilder("2.1. pstmt=").append(pstmt);
			LOG.debug(sb4.toString());
			StringBuilder sb5 = new StringBuilder("3. param=").append(inVO);
			LOG.debug(sb5.toString());
			// The word goes before and after the five page numbers when the filter is in.
			int idx = 1;
			if(search) {
				pstmt.setString(idx++, inVO.getSearchWord());
			}
			// The five ints follow the order of the ? marks: size, page and size for the upper
			// bound, then size and page for the lower one.
			pstmt.setInt(idx++, inVO.getPageSize());
			pstmt.setInt(idx++, inVO.getPageNum());
			pstmt.setInt(idx++, inVO.getPageSize());
			pstmt.setInt(idx++, inVO.getPageSize());
			pstmt.setInt(idx++, inVO.getPageNum());
			if(search) {
				pstmt.setString(idx, inVO.getSearchWord());
			}
			
			rs = pstmt.executeQuery();
			
			// num is the row's position in the whole ordered, filtered list, not within the page.
			while(rs.next()) {
				StoreVO outVO = new StoreVO(rs.getString("sno"), rs.getString("snm"));
				outVO.setNum(rs.getInt("num"));
				outVO.setTotal(rs.getInt("total"));
				outList.add(outVO);
			}
			StringBuilder sb6 = new StringBuilder("4. return :").append(outList);
			LOG.debug(sb6.toString());
		} catch (SQLException e1) {
			LOG.debug("======================");
			StringBuilder sb7 = new StringBuilder("=SQLException=").append(e1.getMessage());
			LOG.debug(sb7.toString());
			LOG.debug("======================");
			e1.printStackTrace();
		}finally {
			JDBCResClose.close(rs);
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		// The list is empty, not null, when nothing matches or an SQLException is caught.
		return outList;
	}

}
