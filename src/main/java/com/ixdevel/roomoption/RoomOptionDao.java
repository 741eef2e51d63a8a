/*
 * Reads and writes ROOMOPTION rows over JDBC: doInsert adds one row, doDelete removes all rows for
 * an rno, and doRetrieve returns one page of options joined to their CODE names, together with a
 * total count. Each method takes its own connection from the connectionMaker field, runs one
 * PreparedStatement, logs SQL and parameters at debug level, and passes its resources to
 * JDBCResClose in a finally block. An SQLException is logged and printed, not rethrown, so callers
 * then get 0 or an empty list.
 */
package com.ixdevel.roomoption;

import com.ixdevel.cmn.ConnectionMaker;
import com.ixdevel.cmn.DTO;
import com.ixdevel.cmn.JDBCResClose;
import com.ixdevel.cmn.SearchVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RoomOptionDao {
	private final Logger LOG = Logger.getLogger(RoomOptionDao.class);
	
	//Step1: Connection
	private ConnectionMaker connectionMaker = new ConnectionMaker();
	
	/**
	 * Returns the executeUpdate count, 1 for a stored row, or 0 when an SQLException was caught. A
	 * dto that is not a RoomOptionVO fails the cast with a ClassCastException that is not caught
	 * here.
	 */
	public int doInsert(DTO dto) {
		int flag = 0;
		Connection connection =connectionMaker.getConnection();
		StringBuilder sb = new StringBuilder();
		
		// With no column list, the values fill the table's columns in definition order, so the
		// RNO, OPT, YN bind order below must follow that order.
		sb.append("INSERT INTO ROOMOPTION VALUES (?, ?, ?)               \n");
		
		PreparedStatement pstmt= null;
		RoomOptionVO inVO = (RoomOptionVO)dto;
		try {
			StringBuilder sb1 = new StringBuilder("2. sql=\n").append(sb.toString());
			LOG.debug(sb1.toString());
			StringBuilder sb2 = new StringBuilder("2.1. param=\n").append(inVO);
			LOG.debug(sb2.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb3 = new StringBuilder("3. pstmt=").append(pstmt);
			LOG.debug(sb3.toString());
			
			pstmt.setString(1, inVO.getRNO());
			pstmt.setString(2, inVO.getOPT());
			pstmt.setString(3, inVO.getYN());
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
			JDBCResClose.close(pstmt);
			JDBCResClose.close(connection);
		}
		
		return flag;
	}

	/**
	 * dto must be a SearchVO whose pageSize and pageNum pick the page; searchDiv "1" with a
	 * non-null searchWord narrows rows to that rno with yn = 1. Each VO gets its row number in num
	 * and the filtered row count in total; an empty page yields an empty list.
	 */
	public List<?> doRetrieve(DTO dto) {
		SearchVO inVO = (SearchVO)dto;
		List<RoomOptionVO> outList = new ArrayList<RoomOptionVO>();
		
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuilder sbWhere = new StringBuilder();
		StringBuilder sb = new StringBuilder();
		
	    // The filter text is only built for search division "1", and the binding below sets the
	    // search word only under that same condition.
	    if(inVO.getSearchDiv() != null&&"1".equals(inVO.getSearchDiv())) {
	    	// This text goes into both the paged subquery and the COUNT, adding two placeholders,
	    	// so total counts the same rows that are paged.
	    	sbWhere.append(" WHERE t1.rno = ? \n");
	    	sbWhere.append(" AND t1.yn = 1 \t  \n");
	    }
	    
	    sb.append("SELECT *                                                         \n");
	    sb.append("FROM(                                                            \n");
	    sb.append("    SELECT RNUM NUM                                             \t\n");
	    sb.append("\t\t   ,b.rno                                                   \n");
	    // The returned OPT is this CODE detail name, not the stored opt value that doInsert
	    // writes.
	    sb.append("\t\t   ,cd.dtlnm optnm               \t\t\t\t\t\t\t\n");
	    sb.append("\t\t   ,b.yn                  \t\t\t\t\t\t\t\t\t\n");
	    sb.append("    FROM (                                                       \n");
	    sb.append("        SELECT ROWNUM as RNUM,A.*                                \n");
	    sb.append("        FROM(                                                    \n");
	    sb.append("            SELECT t1.*                                          \n");
	    sb.append("            FROM roomoption t1                                    \n");
	    // sbWhere is empty unless searchDiv is "1", so the placeholders appear exactly when the
	    // first binding branch below runs.
	    if(inVO.getSearchDiv()!=null&&inVO.getSearchWord()!=null) {
	    	sb.append(sbWhere.toString());
	    }
	    // Sorting in the innermost query makes the ROWNUM assigned one level up follow rno, opt
	    // order.
	    sb.append("            ORDER BY t1.rno, t1.opt                           \n");
	    sb.append("        )A                                                       \n");
	    // This is the last row of the page, pageSize*(pageNum-1)+pageSize: pageSize 10 and pageNum
	    // 3 give 10*2+10 = 30.
	    sb.append("\t\tWHERE rownum <=(?*(?-1)+?)      \t\t\t\t\t\t    \n");
	    sb.append("\t)B, CODE cd                                    \t\t\t\t\t\n");
	    // The inner join on CODE drops options with no ROOMOPT detail, so a page may hold fewer
	    // than pageSize rows.
	    sb.append("\tWHERE cd.MSTID = 'ROOMOPT'                                       \n");
	    sb.append("\tAND cd.DTLID = b.opt\t                                        \n");
	    // This is the first row of the page, pageSize*(pageNum-1)+1, so the example keeps RNUM 21
	    // through 30; the bound is tested on the materialised RNUM alias rather than on ROWNUM.
	    sb.append("\tAND RNUM >=(?*(?-1)+1)                      \t\t\t\t    \n");
	    sb.append("            ORDER BY b.rno \t\t                                \n");
	    sb.append(")                                                                \n");
	    // The COUNT subquery yields one row, so the cross join repeats the total on every page
	    // row.
	    sb.append("CROSS JOIN                                                       \n");
	    sb.append("(                                                                \n");
	    sb.append("\tSELECT COUNT(*) TOTAL                                           \n");
	    sb.append("    FROM roomoption t1                                            \n");
	    if(inVO.getSearchDiv()!=null&&inVO.getSearchWord()!=null) {
	    	sb.append(sbWhere.toString());
	    }
	    sb.append(")                                                                \n");
		
		try {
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
			// Placeholder order is searchWord, then pageSize, pageNum, pageSize for the upper
			// bound, then pageSize, pageNum for the lower bound, then searchWord for the COUNT
			// filter.
			if("1".equals(inVO.getSearchDiv()) && inVO.getSearchWord() != null ) {
				pstmt.setString(1, inVO.getSearchWord());
				pstmt.setInt(2, inVO.getPageSize());
				pstmt.setInt(3, inVO.getPageNum() );
				pstmt.setInt(4, inVO.getPageSize());
				pstmt.setInt(5, inVO.getPageSize());
				pstmt.setInt(6, inVO.getPageNum());
				pstmt.setString(7, inVO.getSearchWord());
			} else {
				pstmt.setInt(1, inVO.getPageSize());
				pstmt.setInt(2, inVO.getPageNum() );
				pstmt.setInt(3, inVO.getPageSize());
				pstmt.setInt(4, inVO.getPageSize());
				pstmt.setInt(5, inVO.getPageNum());
			}
				
			rs = pstmt.executeQuery();
			
			while(rs.next()) {
				RoomOptionVO outVO = new RoomOptionVO();
				outVO.setRNO(rs.getString("rno"));
				outVO.setOPT(rs.getString("optnm"));
				outVO.setYN(rs.getString("yn"));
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
		
		return outList;
	}

	/**
	 * Removes every ROOMOPTION row whose rno equals the VO's RNO, ignoring OPT and YN. It returns
	 * the number deleted, or 0 when none matched or an SQLException was caught.
	 */
	public int doDelete(DTO dto) {
		int flag = 0;
		Connection connection =connectionMaker.getConnection();
		StringBuilder sb = new StringBuilder();
		
		sb.append(" DELETE FROM ROOMOPTION \n");
		sb.append(" WHERE rno = ?     \n");
		
		
		PreparedStatement pstmt= null;
		RoomOptionVO inVO = (RoomOptionVO)dto;
		try {
			StringBuilder sb2 = new StringBuilder("2.sql=\n").append(sb.toString());
			LOG.debug(sb2.toString());
			StringBuilder sb3 = new StringBuilder("2.1 param=\n").append(inVO);
			LOG.debug(sb3.toString());
			pstmt = connection.prepareStatement(sb.toString());
			StringBuilder sb4 = new StringBuilder("3.pstmt=").append(pstmt);
			LOG.debug(sb4.toString());
			
			pstmt.setString(1,inVO.getRNO());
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

}
