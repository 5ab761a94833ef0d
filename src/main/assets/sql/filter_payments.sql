select case when f.paymentsActive = 1 and fp._id is null then 0 else 1 end, p._id, p.code, p.paymentType, p.popularity, NULL, min(o.price + op.price)
from Offer o
inner join Offer_Payment op on op.Offer_id = o._id
inner join Payment p on p._id = op.Payment_id
left outer join Filter f on f.Flight_id = o.Flight_id
left outer join Filter_Payment fp on fp.Filter_id = o.Flight_id and fp.Payment_id = p._id
where o.Flight_id = ?
group by p._id
order by p.popularity desc
