/*
 * Declares one callback per kind of SQL expression node, an overload of visit for each type, from
 * literals and parameters through arithmetic, logical and comparison operators to columns,
 * subqueries, casts, CASE, analytic and JSON forms. Java picks the overload from the argument's
 * compile-time type, so a caller must hold the node as its concrete class to reach the matching
 * method. Every method returns void, so an implementation that computes something keeps the result
 * in its own fields. With no default bodies, every implementor must define all of these methods,
 * and adding one obliges each implementor to add it.
 */
package net.sf.jsqlparser.expression;

import net.sf.jsqlparser.expression.operators.arithmetic.Addition;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseAnd;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseLeftShift;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseOr;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseRightShift;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseXor;
import net.sf.jsqlparser.expression.operators.arithmetic.Concat;
import net.sf.jsqlparser.expression.operators.arithmetic.Division;
import net.sf.jsqlparser.expression.operators.arithmetic.Modulo;
import net.sf.jsqlparser.expression.operators.arithmetic.Multiplication;
import net.sf.jsqlparser.expression.operators.arithmetic.Subtraction;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.Between;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExistsExpression;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.JsonOperator;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.Matches;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;
import net.sf.jsqlparser.expression.operators.relational.RegExpMatchOperator;
import net.sf.jsqlparser.expression.operators.relational.RegExpMySQLOperator;
import net.sf.jsqlparser.expression.operators.relational.SimilarToExpression;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.select.SubSelect;

public interface ExpressionVisitor {
   /**
    * Literal and parameter nodes come first; their types sit in this same package and need no
    * import.
    */
   void visit(NullValue expression);

   void visit(Function expression);

   void visit(SignedExpression expression);

   void visit(JdbcParameter expression);

   void visit(JdbcNamedParameter expression);

   void visit(DoubleValue expression);

   void visit(LongValue expression);

   void visit(HexValue expression);

   void visit(DateValue expression);

   void visit(TimeValue expression);

   void visit(TimestampValue expression);

   void visit(Parenthesis expression);

   void visit(StringValue expression);

   /**
    * Addition through Subtraction take operator types from the arithmetic package, as do Concat,
    * Modulo and the bitwise and shift operators further down.
    */
   void visit(Addition expression);

   void visit(Division expression);

   void visit(Multiplication expression);

   void visit(Subtraction expression);

   /**
    * AND and OR nodes come from the conditional operators package.
    */
   void visit(AndExpression expression);

   void visit(OrExpression expression);

   /**
    * Between through NotEqualsTo, plus the exists, JSON operator, matches, regular-expression and
    * similar-to nodes, use types from the relational operators package.
    */
   void visit(Between expression);

   void visit(EqualsTo expression);

   void visit(GreaterThan expression);

   void visit(GreaterThanEquals expression);

   void visit(InExpression expression);

   void visit(IsNullExpression expression);

   void visit(LikeExpression expression);

   void visit(MinorThan expression);

   void visit(MinorThanEquals expression);

   void visit(NotEqualsTo expression);

   /**
    * Column is the one parameter type taken from the schema package.
    */
   void visit(Column expression);

   /**
    * SubSelect comes from the select statement package, so a query nested inside an expression is
    * visited through this interface too.
    */
   void visit(SubSelect expression);

   void visit(CaseExpression expression);

   void visit(WhenClause expression);

   void visit(ExistsExpression expression);

   void visit(AllComparisonExpression expression);

   void visit(AnyComparisonExpression expression);

   void visit(Concat expression);

   void visit(Matches expression);

   void visit(BitwiseAnd expression);

   void visit(BitwiseOr expression);

   void visit(BitwiseXor expression);

   void visit(CastExpression expression);

   void visit(Modulo expression);

   void visit(AnalyticExpression expression);

   void visit(ExtractExpression expression);

   void visit(IntervalExpression expression);

   void visit(OracleHierarchicalExpression expression);

   void visit(RegExpMatchOperator expression);

   void visit(JsonExpression expression);

   void visit(JsonOperator expression);

   void visit(RegExpMySQLOperator expression);

   void visit(UserVariable expression);

   void visit(NumericBind expression);

   void visit(KeepExpression expression);

   void visit(MySQLGroupConcat expression);

   void visit(ValueListExpression expression);

   void visit(RowConstructor expression);

   void visit(OracleHint expression);

   void visit(TimeKeyExpression expression);

   void visit(DateTimeLiteralExpression expression);

   /**
    * NotExpression, the shifts, SimilarToExpression, CollateExpression and NextValExpression close
    * the list; their order carries no meaning, since Java resolves overloads by type, not
    * position.
    */
   void visit(NotExpression expression);

   void visit(BitwiseRightShift expression);

   void visit(BitwiseLeftShift expression);

   void visit(SimilarToExpression expression);

   void visit(CollateExpression expression);

   void visit(NextValExpression expression);
}
